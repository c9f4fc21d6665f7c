/*
 * Stand-in for the Facebook Audience Network SDK's ad listener: results of a load, delivered on
 * the main thread.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
