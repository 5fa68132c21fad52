/*
 * Each ad passed to filled replaces MainActivity.currentAd, so the activity always holds the most
 * recently filled ad.
 */
package app.ads.listeners;

import com.lorsavik.newtravel.MainActivity;

import d.a.a.l;
import d.a.a.m;

/**
 * Keeps each filled AdColony interstitial as the one the fifth-tap code shows.
 */
public class InterstitialListener extends m {
    public final MainActivity mainActivity;

    public InterstitialListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void filled(l ad) {
        mainActivity.currentAd = ad;
    }
}
