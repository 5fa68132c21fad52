/*
 * Stand-in for AppLovin (an ad service, served by no registry here): an incentivized ad is loaded by
 * preload and used up by show, with no network and nothing on screen.
 */
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd loaded;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        loaded = new AppLovinAd();
        listener.adReceived(loaded);
    }

    /** Without a loaded ad nothing shows. */
    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        AppLovinAd ad = loaded;
        if(ad == null) {
            return;
        }
        loaded = null;
        // All callbacks run in order inside this call with nothing on screen, unlike AppLovin,
        // which reports them as the user watches.
        display.adDisplayed(ad);
        playback.videoPlaybackBegan(ad);
        playback.videoPlaybackEnded(ad);
        reward.userRewardVerified(ad);
        display.adHidden(ad);
    }
}
