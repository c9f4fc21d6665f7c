/*
 * Stand-in for the Facebook Audience Network SDK's interstitial: a load with a placement id fills,
 * without one it fails with 1001 "No fill". A loaded ad that is shown is displayed and dismissed
 * at once.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "FacebookAds";

    private final String mPlacementId;
    private InterstitialAdListener mAdListener = null;
    private boolean mLoaded = false;

    /**
     * context is ignored here; the SDK's interstitial uses it.
     */
    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        AdLoader.load(this, "InterstitialAd", mPlacementId, () -> mAdListener, () -> mLoaded = true);
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            Log.d(TAG, "InterstitialAd.show placementId=" + mPlacementId + ": not loaded yet");
            return false;
        }
        // Shown once; the user dismisses it at once.
        mLoaded = false;
        Log.d(TAG, "InterstitialAd.show placementId=" + mPlacementId);
        post(() -> {
            Log.d(TAG, "InterstitialAd.onInterstitialDisplayed placementId=" + mPlacementId);
            if (mAdListener != null) mAdListener.onInterstitialDisplayed(this);
        });
        post(() -> {
            Log.d(TAG, "InterstitialAd.onInterstitialDismissed placementId=" + mPlacementId);
            if (mAdListener != null) mAdListener.onInterstitialDismissed(this);
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
