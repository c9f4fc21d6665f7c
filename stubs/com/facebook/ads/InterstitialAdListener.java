/*
 * Stand-in for the Facebook Audience Network SDK's interstitial listener: adds the display and
 * dismiss of a shown interstitial.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
