/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) ad listener: the callbacks an ad view or an
 * interstitial delivers on the main thread. Empty by default; callers override what they need.
 */
package com.google.android.gms.ads;

/**
 * No onAdOpened or onAdLeftApplication here, unlike the SDK.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    // errorCode 3 means no fill.
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
