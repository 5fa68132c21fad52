/*
 * Handles AppLovin's display callbacks for the ad held in MainActivity.interstitialAd. Both
 * callbacks log a line, and adHidden also asks that same object to preload again with a fresh
 * AdPreloadListener.
 */
package app.ads.listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.lorsavik.newtravel.MainActivity;

/**
 * Logs the AppLovin incentivized ad's display. onCreate preloads once, so each hidden ad
 * preloads the next one for the following eleventh tap.
 */
public class AdDisplayListener implements AppLovinAdDisplayListener {
    public final MainActivity mainActivity;

    public AdDisplayListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void adDisplayed(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin ad displayed");
    }

    @Override
    public void adHidden(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin ad hidden");
        // AdsTest relies on this order: right after the eleventh tap, the last logged line is the
        // next ad's load, written after the hidden line.
        mainActivity.interstitialAd.preload(new AdPreloadListener(mainActivity));
    }
}
