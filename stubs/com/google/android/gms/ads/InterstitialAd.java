/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) interstitial: a load with an ad unit id fills,
 * without one it fails with no fill (code 3). A loaded ad that is shown is closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private static final String TAG = "AdMob";

    private String mAdUnitId = null;
    private AdListener mAdListener = null;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        Log.d(TAG, "InterstitialAd.setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * No ad unit id gives no fill here; the real interstitial throws IllegalStateException. A
     * shown ad skips onAdOpened.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answer("InterstitialAd", mAdUnitId, () -> mAdListener, () -> mLoaded = true);
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            Log.d(TAG, "InterstitialAd.show adUnitId=" + mAdUnitId + ": not loaded yet");
            return;
        }
        // Shown once; the user closes it at once.
        mLoaded = false;
        Log.d(TAG, "InterstitialAd.show adUnitId=" + mAdUnitId);
        post(() -> {
            Log.d(TAG, "InterstitialAd.onAdClosed adUnitId=" + mAdUnitId);
            if (mAdListener != null) mAdListener.onAdClosed();
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
