/*
 * Stand-in for the Facebook Audience Network SDK's native ad: a load with a placement id fills,
 * without one it fails with 1001 "No fill". NativeAdView renders it as a blank view.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class NativeAd implements Ad {
    private static final String TAG = "FacebookAds";

    final String mPlacementId;
    private AdListener mAdListener = null;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        final boolean filled = !TextUtils.isEmpty(mPlacementId);
        Log.d(TAG, "NativeAd.loadAd placementId=" + mPlacementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                Log.d(TAG, "NativeAd.onAdLoaded placementId=" + mPlacementId);
                if (mAdListener != null) mAdListener.onAdLoaded(this);
            } else {
                AdError error = new AdError(1001, "No fill");
                Log.d(TAG, "NativeAd.onError " + error.mErrorCode + " " + error.mErrorMessage);
                if (mAdListener != null) mAdListener.onError(this, error);
            }
        });
    }

    public void destroy() {
        Log.d(TAG, "NativeAd.destroy placementId=" + mPlacementId);
    }
}
