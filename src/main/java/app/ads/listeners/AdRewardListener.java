/*
 * Receives AppLovin's reward-verified callback and only logs it. AdsTest looks for this exact line
 * to tell that the eleventh-tap ad ran to its end.
 */
package app.ads.listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.lorsavik.newtravel.MainActivity;

/**
 * Logs the AppLovin incentivized ad's reward.
 */
public class AdRewardListener implements AppLovinAdRewardListener {
    public final MainActivity mainActivity;

    public AdRewardListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void userRewardVerified(AppLovinAd ad) {
        Log.d(MainActivity.TAG, "AppLovin reward verified");
    }
}
