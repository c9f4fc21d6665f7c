package com.games.activities;

import static com.games.NativeCalls.logged;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.helper.BillingHelper;
import com.games.FreshAppRunner;
import com.games.helper.ads.AdsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

@RunWith(FreshAppRunner.class)
public class GameActivityTest {
    /** The app's start: also what the README's start command runs. */
    @Test
    public void startsTheGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Lets posted work finish, so the inventory query and the ad caching have logged.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, GameActivity.appActivity);
        // True only once init has run in onCreate.
        assertTrue(BillingHelper.getInstance().isIsInit());
        assertTrue(logged("IabHelper", "queryInventoryAsync"));
        assertTrue(logged("Chartboost", "didCacheInterstitial location=Default"));
        assertTrue(logged("UnityAds", "onUnityAdsReady placementId=video"));
        // No check: the line only shows that the start command got this far.
        System.out.println("GameActivity is running: " + activity.getLocalClassName());
    }

    /** Pausing, resuming and closing the app reach the native ad view and the billing helper. */
    @Test
    public void handsItsLifecycleToTheHelpers() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // The native view must exist, or pause, resume and destroy have nothing to reach.
        AdsHelper.loadNativeIfNeed(AdsHelper.ADS_TYPE_ADMODE);
        // setup already resumed, so a pause is needed before resume logs anew. stop and destroy
        // then bring dispose.
        controller.pause().resume().pause().stop().destroy();

        assertTrue(logged("AdMob", "NativeExpressAdView.pause"));
        assertTrue(logged("AdMob", "NativeExpressAdView.resume"));
        assertTrue(logged("AdMob", "NativeExpressAdView.destroy"));
        // Logged through BillingHelper.onDestroy.
        assertTrue(logged("IabHelper", "dispose"));
    }
}
