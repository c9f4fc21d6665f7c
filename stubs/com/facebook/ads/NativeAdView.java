/*
 * Stand-in for the Facebook Audience Network SDK's native ad template: renders a native ad as a
 * blank view of the template's height (in dp), as wide as the screen.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {
    private static final String TAG = "FacebookAds";

    public enum Type {
        HEIGHT_300(300);

        final int mHeight;

        Type(int height) {
            mHeight = height;
        }
    }

    public static View render(Context context, NativeAd nativeAd, Type type) {
        Log.d(TAG, "NativeAdView.render placementId=" + nativeAd.mPlacementId + " type=" + type);
        // With no child, the frame measures to its minimum size.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        FrameLayout view = new FrameLayout(context);
        view.setMinimumWidth(metrics.widthPixels);
        view.setMinimumHeight(Math.round(type.mHeight * metrics.density));
        return view;
    }
}
