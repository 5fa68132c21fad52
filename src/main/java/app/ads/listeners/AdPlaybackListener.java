/*
 * Receives AppLovin's video playback callbacks and writes a debug line under MainActivity.TAG when
 * playback begins and when it ends. Neither callback looks at the ad or changes any state.
 */
package app.ads.listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.lorsavik.newtravel.MainActivity;

/**
 * Logs the AppLovin incentivized ad's playback.
 */
public class AdPlaybackListener implements AppLovinAdVideoPlaybackListener {
    public final MainActivity mainActivity;

    public AdPlaybackListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin playback began");
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin playback ended");
    }
}
