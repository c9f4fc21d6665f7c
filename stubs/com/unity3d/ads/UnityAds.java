/*
 * Stand-in for the Unity Ads SDK: initializing with a game id makes an ad ready; without one it
 * reports INVALID_ARGUMENT. A ready ad that is shown starts and finishes COMPLETED at once, then
 * the next ad is ready. Callbacks go to the listener given to initialize.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class UnityAds {
    private static final String TAG = "UnityAds";
    // The placement that show(Activity) plays.
    private static final String PLACEMENT_ID = "video";

    public enum FinishState {
        ERROR,
        SKIPPED,
        COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT,
        SHOW_ERROR
    }

    private static IUnityAdsListener mListener = null;
    private static boolean mReady = false;

    private UnityAds() {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        Log.d(TAG, "initialize gameId=" + gameId);
        mListener = listener;
        mReady = false;
        if (TextUtils.isEmpty(gameId)) {
            postError(UnityAdsError.INVALID_ARGUMENT, "no game id");
        } else {
            postReady();
        }
    }

    public static boolean isReady() {
        return mReady;
    }

    public static void show(Activity activity) {
        if (!mReady) {
            Log.d(TAG, "show: no ad ready");
            postError(UnityAdsError.SHOW_ERROR, "no ad ready");
            return;
        }
        Log.d(TAG, "show placementId=" + PLACEMENT_ID);
        mReady = false;
        post(() -> {
            Log.d(TAG, "onUnityAdsStart placementId=" + PLACEMENT_ID);
            if (mListener != null) mListener.onUnityAdsStart(PLACEMENT_ID);
        });
        post(() -> {
            Log.d(TAG, "onUnityAdsFinish placementId=" + PLACEMENT_ID + " " + FinishState.COMPLETED);
            // Always COMPLETED here; the SDK reports SKIPPED or ERROR when the viewer skips or
            // playback fails.
            if (mListener != null) mListener.onUnityAdsFinish(PLACEMENT_ID, FinishState.COMPLETED);
        });
        // The next ad is cached after the shown one.
        postReady();
    }

    private static void postReady() {
        post(() -> {
            mReady = true;
            Log.d(TAG, "onUnityAdsReady placementId=" + PLACEMENT_ID);
            if (mListener != null) mListener.onUnityAdsReady(PLACEMENT_ID);
        });
    }

    private static void postError(UnityAdsError error, String message) {
        post(() -> {
            Log.d(TAG, "onUnityAdsError " + error + " " + message);
            if (mListener != null) mListener.onUnityAdsError(error, message);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
