/*
 * Checks Google Play Games sign-in, score submission and the leaderboard screen through GGHelper,
 * with or without a Google account on the device. Sign-in outcomes reach the game as onLogin
 * entries in NativeCalls.calls, and games requests show up in NativeCalls.logged under Games. Work
 * that waits on a sign-in runs only when the main looper is idled, so the idle calls split each
 * test into before and after sign-in.
 */
package com.games.helper.game;

import static com.games.NativeCalls.calls;
import static com.games.NativeCalls.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.games.FreshAppRunner;
import com.games.activities.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(FreshAppRunner.class)
public class GGHelperTest {
    private GameActivity start(boolean account) {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        if (account) addAccount();
        return activity;
    }

    /**
     * This is the only account on the device; its e-mail and name close each successful onLogin
     * line.
     */
    private static void addAccount() {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
                .addAccount(new Account("name@gmail.com", "com.google"));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The client's first silent sign-in is pending and reports when it comes; the next one at once. */
    @Test
    public void loginReportsTheDeviceAccount() {
        GameActivity activity = start(true);
        GGHelper.login();
        GGHelper.getInstance().init4Native(activity);
        idle();
        GGHelper.getInstance().beginUserInitiatedSignIn();
        // The double space is an empty field between the id and the e-mail; a failed login leaves
        // all four fields empty.
        String login = "onLogin 1 4562419819167821981  name@gmail.com name";
        assertEquals(Arrays.asList(login, login), calls);
    }

    /** No account: login fails; the sign-in screen's result then reaches GGHelper via GameActivity. */
    @Test
    public void loginWithoutAccountAndSignInScreenResult() {
        GameActivity activity = start(false);
        GGHelper.login();
        GGHelper.getInstance().init4Native(activity);
        idle();
        ShadowActivity sa = shadowOf(activity);
        // The first onLogin 0 comes from the failed silent sign-in at the idle above; this
        // canceled result adds the second.
        sa.callOnActivityResult(9001, Activity.RESULT_CANCELED, null);
        addAccount();
        // With the account now present, an OK result leads to the successful onLogin once the
        // looper is idled.
        sa.callOnActivityResult(9001, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("onLogin 0    ", "onLogin 0    ",
                "onLogin 1 4562419819167821981  name@gmail.com name"), calls);
    }

    @Test
    public void submitScoreOnceSignedInThenAtOnce() {
        start(true);
        GGHelper.submitScore(120, "lb1");
        // The test never calls login, yet the score is held until idling lets a sign-in finish;
        // once signed in, the next score goes out at once.
        assertFalse(logged("Games", "submitScore lb1 120"));
        idle();
        assertTrue(logged("Games", "submitScore lb1 120"));
        GGHelper.submitScore(150, "lb2");
        assertTrue(logged("Games", "submitScore lb2 150"));
    }

    @Test
    public void showLeaderBoardStartsItsScreen() {
        GameActivity activity = start(true);
        GGHelper.showLeaderBoard("lb3");
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen is started for a result, with the id passed as the leaderboardId
        // extra.
        assertEquals(5007, started.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD", started.intent.getAction());
        assertEquals("lb3", started.intent.getStringExtra("leaderboardId"));
    }
}
