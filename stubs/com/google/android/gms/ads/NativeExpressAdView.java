/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) native express view: a blank view of the ad's
 * size (see BaseAdView for loading). Pause, resume and destroy only log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class NativeExpressAdView extends BaseAdView {
    private static final String TAG = "AdMob";

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void pause() {
        Log.d(TAG, "NativeExpressAdView.pause");
    }

    public void resume() {
        Log.d(TAG, "NativeExpressAdView.resume");
    }

    public void destroy() {
        Log.d(TAG, "NativeExpressAdView.destroy");
    }
}
