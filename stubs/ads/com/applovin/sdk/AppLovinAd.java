/* Stand-in for AppLovin (an ad service): an ad. */
package com.applovin.sdk;

public class AppLovinAd {
}
