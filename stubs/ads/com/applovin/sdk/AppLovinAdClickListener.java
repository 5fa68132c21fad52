/* Stand-in for AppLovin (an ad service): the click listener. */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
