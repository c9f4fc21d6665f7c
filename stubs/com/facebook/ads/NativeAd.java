/*
 * Stand-in for the Facebook Audience Network SDK's native ad: a load with a placement id fills,
 * without one it fails with 1001 "No fill". NativeAdView renders it as a blank view.
 */
package com.facebook.ads;

import android.content.Context;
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
        AdLoader.load(this, "NativeAd", mPlacementId, () -> mAdListener, () -> { });
    }

    /**
     * Only logs; the SDK's destroy releases the ad.
     */
    public void destroy() {
        Log.d(TAG, "NativeAd.destroy placementId=" + mPlacementId);
    }
}
