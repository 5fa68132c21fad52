/* Stand-in for AppLovin (an ad service): the reward listener. */
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad);
}
