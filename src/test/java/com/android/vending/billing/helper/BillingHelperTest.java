package com.android.vending.billing.helper;

import static com.games.NativeCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.games.FreshAppRunner;
import com.games.activities.GameActivity;
import com.jalvavia.game.diamondfighting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(FreshAppRunner.class)
public class BillingHelperTest {
    private GameActivity start() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Runs posted main-thread work, such as the inventory query started in onCreate.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Each of the four purchases opens the store's screen; its answer reaches the game unpaid. */
    @Test
    public void purchasesEndUnpaid() {
        GameActivity a = start();
        BillingHelper.loadPurchase();
        shadowOf(Looper.getMainLooper()).idle();
        // Two empty inventory queries: the start queries once (see GameActivityTest), and
        // loadPurchase adds the second.
        assertEquals(2, ShadowLog.getLogsForTag("IabHelper").stream()
                .filter(l -> l.msg.equals("inventory: 0 purchases")).count());
        // Nothing is owned, so nothing is consumed.
        assertFalse(ShadowLog.getLogsForTag("IabHelper").stream().anyMatch(l -> l.msg.startsWith("consume")));
        Runnable[] buys = {() -> BillingHelper.purchase("s0"), () -> BillingHelper.purchaseWithConsume("s1"),
                () -> BillingHelper.purchaseServer("s2", "t2"), () -> BillingHelper.purchaseWithConsumeServer("s3", "t3")};
        // The index is the kind in ItemBillingModel: 0 keep, 1 consume, 2 keep server, 3 consume
        // server.
        for (int type = 0; type < 4; type++) {
            buys[type].run();
            IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(30001, r.requestCode);
            assertEquals("s" + type, r.intent.getStringExtra("sku"));
            String trans = r.intent.getStringExtra("developerPayload");
            // Only server kinds carry the caller's transaction as developerPayload. For 0 and 1
            // the helper's own value is just echoed back.
            if (type > 1) assertEquals("t" + type, trans);
            // RESULT_OK with null data carries no purchase, hence state 0.
            shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
            // The answer is exactly the type-th record, so no other native call comes in between.
            assertEquals("onPurchase " + type + " 0 " + trans + " s" + type, calls.get(type));
        }
        assertEquals(4, calls.size());
    }

    /** Emulators and rooted devices get a toast instead of the store, and the game no answer. */
    @Test
    public void refusedOnEmulatorOrRootedDevice() {
        GameActivity a = start();
        ShadowBuild.setFingerprint("generic/sdk/generic:15/user");
        BillingHelper.purchase("gems");
        // A non-generic fingerprint ends the emulator match, so the second refusal comes from
        // test-keys alone.
        ShadowBuild.setFingerprint("brand/phone/phone:15/user");
        ShadowBuild.setTags("test-keys");
        BillingHelper.purchaseServer("coins", "t1");
        shadowOf(Looper.getMainLooper()).idle();
        // One toast per refused purchase.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.not_suport_iap), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertTrue(calls.isEmpty());
    }

    /** A purchase asked while one is open is refused at once without a second screen. */
    @Test
    public void secondPurchaseWhileOneIsOpen() {
        GameActivity a = start();
        BillingHelper.purchase("gems");
        BillingHelper.purchaseServer("coins", "t2");
        // The refused second purchase answers at once with state 0 and its own transaction. The
        // first, still open, has no answer yet.
        assertEquals("[onPurchase 2 0 t2 coins]", calls.toString());
        assertEquals("gems", shadowOf(a).getNextStartedActivityForResult().intent.getStringExtra("sku"));
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
