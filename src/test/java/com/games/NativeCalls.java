package com.games;

import com.android.vending.billing.helper.BillingHelper;
import com.games.helper.ads.AdsHelper;
import com.games.helper.fir.FIRDatabaseHelper;
import com.games.helper.game.GGHelper;
import com.games.helper.game.GameHelper;
import com.games.helper.video.VideoHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands where the native game is: the shadows record each call the helpers make into it, as
 * "name arg arg ...", in the order they come.
 */
public class NativeCalls {
    /**
     * Static, so it lives in the test's class loader. FreshAppRunner's fresh loader makes it start
     * empty in every test.
     */
    public static final List<String> calls = new ArrayList<String>();

    /** Whether a stand-in logged exactly msg under tag. */
    public static boolean logged(String tag, String msg) {
        // The whole message must match, not a prefix.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    static void record(String name, Object... args) {
        StringBuilder sb = new StringBuilder(name);
        for (Object a : args) {
            // Each arg follows one space as String.valueOf gives it, and null shows as "null".
            // record("onShowFull", 2, 0) gives "onShowFull 2 0".
            sb.append(' ').append(a);
        }
        calls.add(sb.toString());
    }

    /**
     * Each method keeps the real one's name and parameters, and Robolectric runs it in place of
     * the native call.
     */
    @Implements(AdsHelper.class)
    public static class Ads {
        /**
         * The result comes first, then the ad network: showAdFull(2, ...) on a ready ad records
         * "onShowFull 2 2".
         */
        @Implementation
        protected void onShowFull(int b, int a) { record("onShowFull", b, a); }

        @Implementation
        protected void onShowGift(int b, int a) { record("onShowGift", b, a); }

        @Implementation
        protected void onShowNative(int b, int a) { record("onShowNative", b, a); }

        @Implementation
        protected void onShowBanner(int b, int a) { record("onShowBanner", b, a); }
    }

    @Implements(BillingHelper.class)
    public static class Billing {
        @Implementation
        protected void onPurchase(int type, int state, String transId, String sku) {
            // Same order as BillingHelperTest compares: kind, state, transaction, sku.
            record("onPurchase", type, state, transId, sku);
        }
    }

    @Implements(FIRDatabaseHelper.class)
    public static class Database {
        @Implementation
        protected void onGetStepShowAds(String list, String list2, long t) {
            record("onGetStepShowAds", list, list2, t);
        }
    }

    @Implements(GGHelper.class)
    public static class Google {
        @Implementation
        protected void onLogin(int state, String id, String token, String email, String displayName) {
            record("onLogin", state, id, token, email, displayName);
        }
    }

    @Implements(GameHelper.class)
    public static class Game {
        @Implementation
        protected void onSendSms(int result) { record("onSendSms", result); }

        @Implementation
        protected void onChangeNetwork(int state) { record("onChangeNetwork", state); }
    }

    @Implements(VideoHelper.class)
    public static class Video {
        @Implementation
        protected void onClickClose() { record("onClickClose"); }
    }
}
