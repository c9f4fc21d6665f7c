/*
 * Checks that ad settings written to game_config/android in the Firebase database reach the game
 * as onGetStepShowAds calls, that the analytics helpers hand built event names and parameters to
 * FirebaseAnalytics, FirebaseMessaging and AppEventsLogger, and that a refreshed push token is
 * what getGCMID returns. Database answers arrive only when the main looper is idled.
 */
package com.games.helper.fir;

import static com.games.NativeCalls.calls;
import static com.games.NativeCalls.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.games.FreshAppRunner;
import com.games.activities.GameActivity;
import com.games.helper.game.GameHelper;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.services.MyFirebaseInstanceIDService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.HashMap;

@RunWith(FreshAppRunner.class)
public class FirebaseJobsTest {
    private GameActivity start() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /**
     * Writes the three keys as one map, replacing the whole node, then idles so that any attached
     * listener gets the value before the next step; a null time goes in as a null entry.
     */
    private static void put(String full, String nat, Integer time) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("step_show_ads", full);
        m.put("stepShowNative", nat);
        m.put("time_rs_show_start_play", time);
        FirebaseDatabase.getInstance().getReference("game_config").child("android").setValue(m);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each config value reaches the game once, a second call replaces the listener, no time no call. */
    @Test
    public void remoteAdConfigReachesGame() {
        start();
        put("1,3,5", "2,4", 30);
        FIRDatabaseHelper.getIdxShowAds();
        shadowOf(Looper.getMainLooper()).idle();
        // There is no idle here, so the second listener's first answer and the update from the
        // next put both arrive during that put's idle, which gives the second and third expected
        // entries; if the first listener were still attached, 2,6 7 45000 would appear twice.
        FIRDatabaseHelper.getIdxShowAds();
        put("2,6", "7", 45);
        // A null time gives no call at all.
        put("9", "9", null);
        // Seconds reach the game as milliseconds, so 30 becomes 30000.
        assertEquals("[onGetStepShowAds 1,3,5 2,4 30000, onGetStepShowAds 1,3,5 2,4 30000, "
                + "onGetStepShowAds 2,6 7 45000]", calls.toString());
    }

    /** Each analytics call reaches its stand-in with the names and values built. */
    @Test
    public void analyticsReachStandIns() {
        start().trackView("Shop");
        FIRLogHelper.logEventSelectContent("skin", "s7");
        GameHelper.logFIREventSelectContent("map", "m2");
        GameHelper.logFIREventPurchaseRefund("USD", 1.5f, "t9");
        GameHelper.logFIREventLevelUp(3, "hero");
        // The value comes first and the name second, so the log reads tier=gold.
        GameHelper.FIRSetUserPropertyString("gold", "tier");
        GameHelper.FIRscribeToTopic("news");
        // Dots become underscores, so win.level.2 gives win_level_2, and the 40-character name
        // below is expected cut to its first 39 characters.
        GameHelper.sendCustomAppEventViaFB("win.level.2");
        GameHelper.sendCustomAppEventViaFB("a".repeat(40));
        String f = "FirebaseAnalytics";
        assertTrue(logged(f, "setCurrentScreen Shop class=GameActivity"));
        assertTrue(logged(f, "logEvent select_content {content_type=skin, item_id=s7, item_name=skin}"));
        assertTrue(logged(f, "logEvent select_content {content_type=map, item_id=m2, item_name=map}"));
        assertTrue(logged(f, "logEvent purchase_refund {currency=USD, transaction_id=t9, value=1.5}"));
        assertTrue(logged(f, "logEvent level_up {character=hero, level=3}"));
        assertTrue(logged(f, "setUserProperty tier=gold"));
        assertTrue(logged("FirebaseMessaging", "subscribeToTopic news"));
        assertTrue(logged("AppEventsLogger", "logEvent win_level_2"));
        assertTrue(logged("AppEventsLogger", "logEvent " + "a".repeat(39)));
    }

    /** A refreshed token is what getGCMID returns; "" before. */
    @Test
    public void pushTokenIsStored() {
        start();
        assertEquals("", GameHelper.getGCMID());
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertTrue(token.length() > 100);
        assertEquals(token, GameHelper.getGCMID());
    }
}
