/*
 * Receives AppLovin's click callback and writes one debug line under MainActivity.TAG for each
 * click, without reading the ad or changing any state.
 */
package app.ads.listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.lorsavik.newtravel.MainActivity;

/**
 * Logs taps on the AppLovin incentivized ad.
 */
public class AdClickListener implements AppLovinAdClickListener {
    public final MainActivity mainActivity;

    public AdClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin ad clicked");
    }
}
