/*
 * Receives the load callback of an AppLovin ad and logs it under MainActivity.TAG. A new instance
 * is made for each preload, including the one AdDisplayListener starts after every hidden ad.
 */
package app.ads.listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.lorsavik.newtravel.MainActivity;

/**
 * Logs the AppLovin incentivized ad's load.
 */
public class AdPreloadListener implements AppLovinAdLoadListener {
    public final MainActivity mainActivity;

    public AdPreloadListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin ad loaded");
    }
}
