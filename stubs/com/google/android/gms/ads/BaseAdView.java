/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) base of its ad views: a blank view of the
 * ad's size. A load with an ad unit id fills; without one it fails with no fill (code 3).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

abstract class BaseAdView extends FrameLayout {
    private static final String TAG = "AdMob";

    private AdSize mAdSize = null;
    private String mAdUnitId = null;
    private AdListener mAdListener = null;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
        // With no child, the frame measures to its minimum size: the ad's size in pixels.
        int width = adSize.getWidthInPixels(getContext());
        int height = adSize.getHeightInPixels(getContext());
        setMinimumWidth(width);
        setMinimumHeight(height);
        Log.d(TAG, getClass().getSimpleName() + ".setAdSize " + width + "x" + height + " px");
    }

    public AdSize getAdSize() {
        return mAdSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
        Log.d(TAG, getClass().getSimpleName() + ".setAdUnitId " + adUnitId);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * A missing ad size or ad unit id gives no exception here; the real view throws
     * IllegalStateException.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answer(getClass().getSimpleName(), mAdUnitId, () -> mAdListener, () -> { });
    }
}
