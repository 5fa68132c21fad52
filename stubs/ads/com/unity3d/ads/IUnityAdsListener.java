/* Stand-in for Unity Ads (an ad service): its listener. */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    /**
     * Unlike Unity Ads, no finish state is passed here, and there is no error callback.
     */
    void onUnityAdsFinish(String placementId);
}
