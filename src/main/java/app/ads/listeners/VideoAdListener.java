/*
 * Implements the Unity Ads listener by logging ready, start and finish, each followed by the
 * placement id, under MainActivity.TAG; no state is kept.
 */
package app.ads.listeners;

import android.util.Log;

import com.lorsavik.newtravel.MainActivity;
import com.unity3d.ads.IUnityAdsListener;

/**
 * Logs the Unity video's events.
 */
public class VideoAdListener implements IUnityAdsListener {
    public final MainActivity mainActivity;

    public VideoAdListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        Log.d(MainActivity.TAG, "Unity ad ready: " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        Log.d(MainActivity.TAG, "Unity ad started: " + placementId);
    }

    @Override
    public void onUnityAdsFinish(String placementId) {
        // AdsTest searches for this exact text, "Unity ad finished: video", to tell whether the
        // video played, so the wording must stay as it is.
        Log.d(MainActivity.TAG, "Unity ad finished: " + placementId);
    }
}
