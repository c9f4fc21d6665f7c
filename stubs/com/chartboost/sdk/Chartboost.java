/*
 * Stand-in for the Chartboost SDK: caching a location finds an ad when the SDK was started with
 * an app id, and fails with NO_AD_FOUND without one. A cached ad is shown once: it is displayed,
 * completed (rewarded video) and closed at once; it is visible from the show call to its close.
 * Callbacks go to the delegate set at delivery.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    // What a completed rewarded video gives; the real amount is set per app on the dashboard.
    private static final int REWARD = 1;

    private static String mAppId = null;
    private static ChartboostDelegate mDelegate = null;
    private static final Set<String> mInterstitials = new HashSet<>();
    private static final Set<String> mRewardedVideos = new HashSet<>();
    private static boolean mVisible = false;

    private Chartboost() {
    }

    /**
     * The appSignature is only logged and any non-empty app id counts as started, unlike the real
     * SDK, which uses both the app id and the signature to start and checks them with Chartboost's
     * servers.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId appId=" + appId + " appSignature=" + appSignature);
        mAppId = appId;
        mInterstitials.clear();
        mRewardedVideos.clear();
    }

    public static void onCreate(Activity activity) {
        Log.d(TAG, "onCreate " + activity.getClass().getSimpleName());
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Log.d(TAG, "setDelegate " + delegate);
        mDelegate = delegate;
    }

    public static void cacheInterstitial(String location) {
        Log.d(TAG, "cacheInterstitial location=" + location);
        final boolean found = !TextUtils.isEmpty(mAppId);
        post(() -> {
            if (found) {
                mInterstitials.add(location);
                deliver("didCacheInterstitial", location, d -> d.didCacheInterstitial(location));
            } else {
                deliver("didFailToLoadInterstitial NO_AD_FOUND", location,
                        d -> d.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND));
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return mInterstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        Log.d(TAG, "showInterstitial location=" + location);
        if (!mInterstitials.remove(location)) {
            post(() -> deliver("didFailToLoadInterstitial NO_AD_FOUND", location,
                    d -> d.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND)));
            return;
        }
        mVisible = true;
        post(() -> deliver("didDisplayInterstitial", location, d -> d.didDisplayInterstitial(location)));
        post(() -> deliver("didDismissInterstitial", location, d -> d.didDismissInterstitial(location)));
        post(() -> {
            mVisible = false;
            deliver("didCloseInterstitial", location, d -> d.didCloseInterstitial(location));
        });
    }

    public static void cacheRewardedVideo(String location) {
        Log.d(TAG, "cacheRewardedVideo location=" + location);
        final boolean found = !TextUtils.isEmpty(mAppId);
        post(() -> {
            if (found) {
                mRewardedVideos.add(location);
                deliver("didCacheRewardedVideo", location, d -> d.didCacheRewardedVideo(location));
            } else {
                deliver("didFailToLoadRewardedVideo NO_AD_FOUND", location,
                        d -> d.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND));
            }
        });
    }

    public static boolean hasRewardedVideo(String location) {
        return mRewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        Log.d(TAG, "showRewardedVideo location=" + location);
        if (!mRewardedVideos.remove(location)) {
            post(() -> deliver("didFailToLoadRewardedVideo NO_AD_FOUND", location,
                    d -> d.didFailToLoadRewardedVideo(location, CBImpressionError.NO_AD_FOUND)));
            return;
        }
        mVisible = true;
        post(() -> deliver("didDisplayRewardedVideo", location, d -> d.didDisplayRewardedVideo(location)));
        post(() -> deliver("didCompleteRewardedVideo reward=" + REWARD, location,
                d -> d.didCompleteRewardedVideo(location, REWARD)));
        post(() -> deliver("didDismissRewardedVideo", location, d -> d.didDismissRewardedVideo(location)));
        post(() -> {
            mVisible = false;
            deliver("didCloseRewardedVideo", location, d -> d.didCloseRewardedVideo(location));
        });
    }

    public static boolean isAnyViewVisible() {
        return mVisible;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Logs a callback and hands it to the delegate set now, if any.
    private static void deliver(String callback, String location, Consumer<ChartboostDelegate> call) {
        Log.d(TAG, callback + " location=" + location);
        if (mDelegate != null) call.accept(mDelegate);
    }
}
