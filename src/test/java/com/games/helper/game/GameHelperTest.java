package com.games.helper.game;

import static com.games.helper.game.GameHelper.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.*;
import android.os.*;

import com.android.providers.media.MediaProvider;
import com.games.FreshAppRunner;
import com.games.NativeCalls;
import com.games.activities.GameActivity;
import com.games.utils.preference.PreferenceUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

@RunWith(FreshAppRunner.class)
public class GameHelperTest {
    /**
     * V is the view action plus a space, as started() writes each intent; WEB and MARKET prefix a
     * store details link, and PKG is the id expected in links to the app itself.
     */
    static final String V = Intent.ACTION_VIEW + " ", PKG = "com.jalvavia.game.diamondfighting",
            WEB = V + "http://play.google.com/store/apps/details?id=", MARKET = V + "market://details?id=";
    GameActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(GameActivity.class).setup().get();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    List<String> started() {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            out.add(0, i.getAction() + " " + i.getDataString());
        }
        return out;
    }

    /** Opens every link with the only handler on the device taking the given schemes. */
    List<String> openAll(String... schemes) {
        // With checks on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the helpers' fallbacks run.
        shadowOf(a.getApplication()).checkActivities(true);
        ComponentName c = new ComponentName("h", "h.H");
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        for (String s : schemes) f.addDataScheme(s);
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(c);
        pm.addIntentFilterForActivity(c, f);
        openWeb("x://p");
        gotoStore("a");
        rate();
        openNewGame("n");
        openOtherVersion("o");
        GameHelper.getInstance().openDeveloper("d");
        return started();
    }

    @Test
    public void opensLinksInTheStoreApp() {
        assertEquals(Arrays.asList(V + "x://p", MARKET + "a", MARKET + PKG, MARKET + "n", MARKET + "o",
                V + "market://developer?id=d"), openAll("market", "x"));
    }

    /** No store app: the web pages; a link nothing handles and an unreadable image open nothing. */
    @Test
    public void fallsBackWithoutAStoreAppOrAReadableImage() {
        // A missing file starts no chooser, so started() below finds only links.
        shareImg("/no/such.png", "T");
        // Without a market handler, details links fall back to http pages and the developer page
        // to https.
        assertEquals(Arrays.asList(WEB + "a", WEB + PKG, WEB + "n", WEB + "o",
                V + "https://play.google.com/store/apps/developer?id=d"), openAll("http", "https"));
    }

    @Test
    public void sharesTheAppLinksAndAnImage() throws Exception {
        shareApp();
        shareLinkApp("http://l");
        File img = new File(a.getFilesDir(), "s.png");
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        shareImg(img.getPath(), "T");
        List<Intent> shared = new ArrayList<>();
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_CHOOSER, i.getAction());
            shared.add(0, i.getParcelableExtra(Intent.EXTRA_INTENT));
        }
        String link = "https://play.google.com/store/apps/details?id=" + PKG;
        // These are the subject, text and type of each share in call order; shareImg takes its
        // title as the subject and the app's link as the text.
        String[][] want = {{"Game", link, "text/plain"}, {"Game", "http://l", "text/plain"}, {"T", link, "image/*"}};
        assertEquals(3, shared.size());
        for (int k = 0; k < 3; k++) {
            Intent i = shared.get(k);
            assertArrayEquals(want[k], new String[]{i.getStringExtra(Intent.EXTRA_SUBJECT),
                    i.getStringExtra(Intent.EXTRA_TEXT), i.getType()});
        }
        // The image is shared as a copy in the public Pictures folder, whose name ends in _s.png
        // and which holds the same bytes.
        File copy = new File(((Uri) shared.get(2).getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), copy.getParentFile());
        assertTrue(copy.getName().endsWith("_s.png"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void sendsSmsAndOpensTheDialer() {
        sendSms("123", "hi");
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(8002, r.requestCode);
        assertEquals("hi", r.intent.getStringExtra("sms_body"));
        // Returning RESULT_OK to the sms screen makes the game get onSendSms 1.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("onSendSms 1"), NativeCalls.calls);
        callPhone("555");
        assertEquals(Arrays.asList(Intent.ACTION_SENDTO + " smsto:123", Intent.ACTION_DIAL + " tel:555"), started());
    }

    @Test
    public void notifiesWhenTheAlarmGoesOff() {
        long now = System.currentTimeMillis();
        addNotify(60000, "come back");
        ShadowAlarmManager am = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = am.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The clock read before addNotify and again now bounds the trigger to 60000 ms after the
        // call.
        assertTrue(alarm.triggerAtTime >= now + 60000 && alarm.triggerAtTime <= System.currentTimeMillis() + 60000);
        am.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the alarm fires and the looper idles, notification 0 is shown, and tapping it opens
        // GameActivity.
        Notification n = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Game", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("come back", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(GameActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void checksInstalledApps() {
        assertFalse(checkInstallStep1("x.y"));
        PackageInfo p = new PackageInfo();
        p.packageName = "x.y";
        shadowOf(a.getPackageManager()).installPackage(p);
        assertTrue(checkInstallStep1("x.y"));
        assertTrue(checkInstallStep2("x.y"));
        assertFalse(checkInstallStep2("x.z"));
    }

    /** Defaults before any set, the values set, and the defaults again after clear(). */
    @Test
    public void savesUpdateSettings() {
        PreferenceUtil p = PreferenceUtil.getInstance(a);
        for (int k = 0; k < 2; k++) {
            // Unset values read as 0, the fallback given to getVersion, and an empty link; the
            // second pass checks that clear() restores them.
            assertEquals("0 1.0 ", p.getIsMustUpdate() + " " + p.getVersion("1.0") + " " + p.getLinkUpdate());
            p.setMustUpdate(1);
            p.setVersion("2.0");
            p.setLinkUpdate("http://u");
            assertEquals("1 2.0 http://u", p.getIsMustUpdate() + " " + p.getVersion("1.0") + " " + p.getLinkUpdate());
            p.clear();
        }
    }

    @Test
    public void handsTheNetworkStateToTheGame() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo on = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Each broadcast, once idled, gives one call: 1 for the connected wifi network and 0 when
        // there is no active network.
        for (NetworkInfo info : new NetworkInfo[]{on, null}) {
            cm.setActiveNetworkInfo(info);
            a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("onChangeNetwork 1", "onChangeNetwork 0"), NativeCalls.calls);
    }
}
