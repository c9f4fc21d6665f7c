/*
 * Stand-in for the Facebook Audience Network SDK's banner view: a blank view of the banner's
 * size. A load with a placement id fills; without one it fails with 1001 "No fill".
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private static final String TAG = "FacebookAds";

    private final String mPlacementId;
    private AdListener mAdListener = null;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        // With no child, the frame measures to its minimum size: the banner's size in pixels.
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumWidth(Math.round(adSize.mWidth * density));
        setMinimumHeight(Math.round(adSize.mHeight * density));
        Log.d(TAG, "AdView placementId=" + placementId + " size=" + adSize.mWidth + "x"
                + adSize.mHeight + " dp");
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        AdLoader.load(this, "AdView", mPlacementId, () -> mAdListener, () -> { });
    }

    /**
     * Only logs, since this banner never refreshes; the SDK's banner stops its own refresh.
     */
    public void disableAutoRefresh() {
        Log.d(TAG, "AdView.disableAutoRefresh placementId=" + mPlacementId);
    }
}
