package com.games.activities;

import static com.games.NativeCalls.logged;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.helper.BillingHelper;
import com.games.FreshAppRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(FreshAppRunner.class)
public class GameActivityTest {
    /** The app's start: also what the README's start command runs. */
    @Test
    public void startsTheGame() {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity, GameActivity.appActivity);
        assertTrue(BillingHelper.getInstance().isIsInit());
        assertTrue(logged("IabHelper", "queryInventoryAsync"));
        assertTrue(logged("Chartboost", "didCacheInterstitial location=Default"));
        assertTrue(logged("UnityAds", "onUnityAdsReady placementId=video"));
        System.out.println("GameActivity is running: " + activity.getLocalClassName());
    }
}
