/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) ad request: what a load asks for. Nothing
 * targets it here, so a built request carries no options. It is answered with an ad when the ad
 * unit id is set, and with no fill (code 3) without one.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Supplier;

public final class AdRequest {
    private static final String TAG = "AdMob";
    private static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    // Answers the load of name later on the main looper, to the listener set by then; onFilled
    // runs first when an ad was found.
    void answer(String name, String adUnitId, Supplier<AdListener> listener, Runnable onFilled) {
        final boolean filled = !TextUtils.isEmpty(adUnitId);
        Log.d(TAG, name + ".loadAd adUnitId=" + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l;
            if (filled) {
                onFilled.run();
                Log.d(TAG, name + ".onAdLoaded adUnitId=" + adUnitId);
                if ((l = listener.get()) != null) l.onAdLoaded();
            } else {
                Log.d(TAG, name + ".onAdFailedToLoad " + ERROR_CODE_NO_FILL + " (no fill)");
                if ((l = listener.get()) != null) l.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
