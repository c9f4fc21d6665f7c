package com.games.helper.ads;

import static com.games.NativeCalls.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Model.CBError.CBImpressionError;
import com.games.FreshAppRunner;
import com.games.activities.GameActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(FreshAppRunner.class)
public class AdsHelperTest {
    private static final String NATIVE_LOAD = "NativeExpressAdView.loadAd adUnitId=YOUR_ADMOB_NATIVE_UNIT_ID";
    private GameActivity activity;

    @Before
    public void start() {
        // No idle here, so the ad SDKs have not finished caching when a test begins.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void later(int ms) {
        // Moves the looper clock ahead by ms and runs everything due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void expect(String... c) {
        // Compares the whole list in order, then clears it, so each expect sees only calls made
        // since the last one.
        assertEquals(Arrays.asList(c), calls);
        calls.clear();
    }

    private static int count(String tag, String msg) {
        int n = 0;
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) if (i.msg.equals(msg)) n++;
        return n;
    }

    private static <T> T find(View v, Class<T> c) {
        // Depth-first. The first match wins, and null means none.
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /** AdMob full-screen ad: preloaded shows 2 then 7; none loaded gives 0 and a load; a start ad 1, 2, 7. */
    @Test
    public void fullScreenAd() {
        AdsHelper.loadFullIfNeed(0);
        AdsHelper.loadFullIfNeed(0);
        idle();
        // The second load request while one is under way sends no new request.
        assertEquals(1, count("AdMob", "InterstitialAd.loadAd adUnitId=YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
        AdsHelper.showAdFull(0, false);
        idle();
        expect("onShowFull 2 0", "onShowFull 7 0");
        // The ad was used, so this miss reports 0 and asks for a load. The start ad then reports
        // 1, and 2 and 7 once loaded.
        AdsHelper.showAdFull(0, false);
        AdsHelper.showAdFull(0, true);
        idle();
        expect("onShowFull 0 0", "onShowFull 1 0", "onShowFull 2 0", "onShowFull 7 0");
        AdsHelper.showAdFull(0, false);
        // Without an idle only the 2 is seen. The 7 comes with the close, on the looper.
        expect("onShowFull 2 0");
    }

    /** Unity and Chartboost full-screen: 2 with an ad, 0 right after it was used; no gift result;
     *  after a failed Chartboost load, a miss asks for another ad. */
    @Test
    public void unityAndChartboostFull() {
        // Lets Unity and Chartboost finish caching from onCreate.
        idle();
        AdsHelper.showAdFull(2, false);
        AdsHelper.showAdFull(2, false);
        AdsHelper.showAdFull(3, false);
        AdsHelper.showAdFull(3, false);
        idle();
        // A second show straight after the first finds nothing cached and reports 0.
        expect("onShowFull 2 2", "onShowFull 0 2", "onShowFull 2 3", "onShowFull 0 3");
        assertEquals(1, count("UnityAds", "onUnityAdsFinish placementId=video COMPLETED"));
        assertEquals(1, count("Chartboost", "didCloseInterstitial location=Default"));
        // Empty ids make the next cacheInterstitial fail.
        Chartboost.startWithAppId(activity, "", "");
        Chartboost.cacheInterstitial("Default");
        idle();
        Chartboost.startWithAppId(activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        // After that failure a miss reports 0 and asks for another ad, so after the idle 2
        // follows.
        AdsHelper.showAdFull(3, false);
        idle();
        AdsHelper.showAdFull(3, false);
        expect("onShowFull 0 3", "onShowFull 2 3");
    }

    /** Gift: AdMob and Facebook report 5 for a shown and closed ad, 50 ms after the close. */
    @Test
    public void giftAd() {
        AdsHelper.showGift(0);
        idle();
        // 49 ms after the close, no result yet.
        later(49);
        assertEquals(1, count("AdMob", "InterstitialAd.onAdClosed adUnitId=YOUR_ADMOB_GIFT_UNIT_ID"));
        expect();
        // One more millisecond reaches the 50 ms delay, and 5 is reported.
        later(1);
        expect("onShowGift 5 0");
        AdsHelper.showGift(1);
        idle();
        later(50);
        expect("onShowGift 5 1");
    }

    /** Gift: Unity not ready and Chartboost with no video cached give 0; then Unity 1 and Chartboost 5;
     *  a skipped Unity ad 0; a Chartboost cache failure during a gift video keeps its result. */
    @Test
    public void giftFromUnityAndChartboost() {
        AdsHelper.showGift(2);
        AdsHelper.showGift(2);
        AdsHelper.showGift(3);
        idle();
        // Immediate answers come first. Unity's 1 is posted and appears only after the idle,
        // behind Chartboost's 0.
        expect("onShowGift 0 2", "onShowGift 0 3", "onShowGift 1 2");
        AdsHelper.showGift(3);
        idle();
        later(50);
        expect("onShowGift 5 3");
        AdsHelper.showGift(2);
        // Unity's callbacks are driven by hand. A skipped ad reports 0.
        UnityAdsHeler.getInstance().onUnityAdsStart("video");
        UnityAdsHeler.getInstance().onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
        idle();
        AdsHelper.showGift(3);
        // A cache failure arriving while the gift video is showing does not replace its 5.
        ChartboostHelper.getInstance().didFailToLoadRewardedVideo("Default", CBImpressionError.NO_AD_FOUND);
        idle();
        later(50);
        expect("onShowGift 0 2", "onShowGift 5 3");
    }

    /** Two quick start or gift requests on AdMob and Facebook: each ad shows itself once loaded. */
    @Test
    public void twoQuickRequestsEachShowTheirOwnAd() {
        // Type 0 is AdMob and 1 Facebook.
        for (int type = 0; type < 2; type++) {
            AdsHelper.showAdFull(type, true);
            AdsHelper.showAdFull(type, true);
            AdsHelper.showGift(type);
            AdsHelper.showGift(type);
        }
        idle();
        assertEquals(2, count("AdMob", "InterstitialAd.show adUnitId=YOUR_ADMOB_INTERSTITIAL_UNIT_ID"));
        assertEquals(2, count("AdMob", "InterstitialAd.show adUnitId=YOUR_ADMOB_GIFT_UNIT_ID"));
        // Facebook uses one placement for start and gift, so four shows: two start and two gift.
        assertEquals(4, count("FacebookAds", "InterstitialAd.show placementId=YOUR_FB_INTERSTITIAL_PLACEMENT_ID"));
    }

    /** AdMob native: loaded once, shown above posy with its height in 1200 units, hidden with 7 once. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-xhdpi")
    public void nativeAd() {
        AdsHelper.loadNativeIfNeed(0);
        AdsHelper.loadNativeIfNeed(0);
        idle();
        assertEquals(1, count("AdMob", NATIVE_LOAD));
        AdsHelper.showNative(0, 300);
        // 1200 units span the 1600 px screen height (800 dp at xhdpi). The view's 500 px height is
        // 375 units. posy 300 is 400 px above the bottom, so the bottom edge sits at 1200 px and
        // the top at 700.
        expect("onShowNative 2 375");
        View v = Admode.getInstance().mNativeAdView;
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals(700, ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).topMargin);
        AdsHelper.hideNative();
        // A second hide reports nothing.
        AdsHelper.hideNative();
        expect("onShowNative 7 0");
        assertEquals(View.INVISIBLE, v.getVisibility());
    }

    /** Native not loaded: 0 and a load; release drops the AdMob view; Facebook's never fills, so retries. */
    @Test
    public void nativeNotLoaded() {
        AdsHelper.showNative(0, 600);
        idle();
        AdsHelper.hideNative();
        View v = Admode.getInstance().mNativeAdView;
        // Removes the view from its parent, so the next show must load anew: two loads.
        Admode.getInstance().releaseNative();
        assertNull(v.getParent());
        AdsHelper.showNative(0, 600);
        expect("onShowNative 0 0", "onShowNative 0 0");
        assertEquals(2, count("AdMob", NATIVE_LOAD));
        // Facebook's native ad never fills here, so each show reports 0 and sends a new request.
        AdsHelper.showNative(1, 600);
        idle();
        AdsHelper.showNative(1, 600);
        idle();
        expect("onShowNative 0 1", "onShowNative 0 1");
        assertEquals(2, count("FacebookAds", "NativeAd.onError 1001 No fill"));
    }

    /** Facebook banner (the default) at the bottom: height 16000/screen reported, 28800/screen kept. */
    @Test
    public void bannerAd() {
        AdsHelper.showBanner(1);
        idle();
        // 16000 and 28800 are 50 and 90 times 320. On Robolectric's default 470 px high screen,
        // integer division gives 34 and 61.
        expect("onShowBanner 1 34");
        assertTrue(AdsHelper.isSHowbanner());
        assertEquals(61, AdsHelper.getHeightBanner());
        View v = find(activity.getWindow().getDecorView(), com.facebook.ads.AdView.class);
        assertEquals(View.VISIBLE, v.getVisibility());
        // The Facebook banner is aligned to the parent's bottom.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) v.getLayoutParams())
                .getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        AdsHelper.hideBanner();
        idle();
        assertFalse(AdsHelper.isSHowbanner());
        assertEquals(0, AdsHelper.getHeightBanner());
        // Hiding makes the view GONE. It stays attached.
        assertEquals(View.GONE, v.getVisibility());
    }

    /** AdMob banner (after a Facebook failure): top smart banner, heights px*320/screen and (px+40)*320/screen. */
    @Test
    @Config(qualifiers = "w480dp-h800dp-xhdpi")
    public void admobBanner() {
        // Set directly to AdMob, as it is after a Facebook failure.
        AdsHelper.mAdsTypeBanner = AdsHelper.ADS_TYPE_ADMODE;
        AdsHelper.showBanner(0);
        idle();
        // The smart banner is 180 px on the 1600 px screen: 180*320/1600 = 36 reported, and
        // (180+40)*320/1600 = 44 kept.
        expect("onShowBanner 1 36");
        assertTrue(AdsHelper.isSHowbanner());
        assertEquals(44, AdsHelper.getHeightBanner());
        assertEquals(180, find(activity.getWindow().getDecorView(),
                com.google.android.gms.ads.AdView.class).getAdSize().getHeightInPixels(activity));
    }
}
