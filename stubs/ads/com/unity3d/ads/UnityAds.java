/*
 * Stand-in for Unity Ads (an ad service, served by no registry here): placements become ready once
 * loaded after initialize, and a show of a ready one tells the listener it started and finished.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static boolean initialized;
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId) {
        initialized = true;
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static void load(String placementId) {
        // Readiness is reported at once inside load, unlike Unity Ads, which loads over the
        // network and calls onUnityAdsReady later.
        if(initialized && ready.add(placementId) && listener != null) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if(ready.remove(placementId) && listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId);
        }
    }
}
