/*
 * A single static int shared across the process, which tests assign directly to jump ahead in the
 * cadence.
 */
package app.ads.listeners;

/**
 * Taps counted by MainActivity.AdUrlClient on every URL override; the ad cadence reads it.
 */
public class AdCounter {
    public static int count = 0;
}
