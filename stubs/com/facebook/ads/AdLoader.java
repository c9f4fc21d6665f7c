/*
 * Part of the stand-in for the Facebook Audience Network SDK: the load that its ads share. A
 * placement id fills; without one the load fails with 1001 "No fill". The answer comes later on
 * the main looper, to the listener set by then.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.function.Supplier;

final class AdLoader {
    private static final String TAG = "FacebookAds";

    private AdLoader() {
    }

    // onFilled runs before the listener hears that ad loaded.
    static void load(Ad ad, String name, String placementId, Supplier<? extends AdListener> listener,
                     Runnable onFilled) {
        final boolean filled = !TextUtils.isEmpty(placementId);
        Log.d(TAG, name + ".loadAd placementId=" + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener l;
            if (filled) {
                onFilled.run();
                Log.d(TAG, name + ".onAdLoaded placementId=" + placementId);
                if ((l = listener.get()) != null) l.onAdLoaded(ad);
            } else {
                AdError error = new AdError(1001, "No fill");
                Log.d(TAG, name + ".onError " + error.mErrorCode + " " + error.mErrorMessage);
                if ((l = listener.get()) != null) l.onError(ad, error);
            }
        });
    }
}
