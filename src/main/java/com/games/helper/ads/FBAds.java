/*
 * Loads, shows and tracks Facebook Audience Network interstitial, native and banner ads for the
 * game activity, and reports each step to AdsHelper through javaOnshowFull, javaOnshowGift,
 * javaOnshowNative and javaOnshowBanner. Ad objects and views are kept in static fields, and the
 * banner and native flags are kept on the single instance from getInstance. A full ad is preloaded
 * by loadFull and shown later by showFull. Start and gift ads are loaded on demand and show
 * themselves as soon as they load. The native ad status moves from 0 (idle or failed) to 2
 * (loading) to 1 (loaded), and showNative renders the ad only at 1.
 */
package com.games.helper.ads;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.games.activities.GameActivity;

/**
 * Class will process all our Facebook logic
 */

public class FBAds {
    /**
     * Read once when the class is initialized, so later changes to GameActivity.appActivity are
     * not seen here.
     */
    private static GameActivity mActivity = GameActivity.appActivity;

    /**
     * Created lazily by getInstance. The banner and native flags below live on this instance,
     * while the ads and views are static.
     */
    private static FBAds mInstance = null;
    private FBAds(){
    }

    public static FBAds getInstance(){
        if(mInstance == null){
            mInstance = new FBAds();
        }
        return mInstance;
    }

    /**********************************/
    //-------Full advertising----------
    /**********************************/

    private static InterstitialAd mStartView = null;
    /**
     * Null means no full ad is loaded or loading. The listener clears it on dismissal or error so
     * that loadFullIfNeed can start a new load.
     */
    private static InterstitialAd mFullView = null;
    /**
     * Replaced on each showGift call and cleared when the gift ad is dismissed or fails.
     */
    private static InterstitialAd mGiftView = null;

    /**
     * A full ad that is still loading counts as present, so calling this repeatedly never restarts
     * a pending load.
     */
    public void loadFullIfNeed(){
        if(mFullView == null){
            loadFull();
        }
    }

    /**
     * Builds a fresh interstitial on every call and overwrites any previous mStartView. Its
     * onAdLoaded shows it at once, so this path is only for an ad that is wanted right away.
     */
    private void loadStart(){
        mStartView = new InterstitialAd(mActivity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        mStartView.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_FB);
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_FB);
                // Clearing the field after dismissal lets the next start request build a new ad.
                mStartView = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Only start ads report errors (ADS_S_START_FAIL); a full-ad error just clears the
                // field.
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_START_FAIL, AdsHelper.ADS_TYPE_FB);
                mStartView = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // LOAD_OK goes out before show(); WILL_SHOW follows later from
                // onInterstitialDisplayed.
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOAD_OK, AdsHelper.ADS_TYPE_FB);
                ((InterstitialAd) ad).show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_CLICK, AdsHelper.ADS_TYPE_FB);
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // The listener is attached before loadAd, so no callback of this load can be missed.
        mStartView.loadAd();
    }

    /**
     * Unconditionally replaces mFullView, discarding any ad still loading, so callers that only
     * want one pending ad should use loadFullIfNeed. Unlike the start ad, this one waits in the
     * field until showFull checks isAdLoaded.
     */
    public void loadFull(){
        mFullView = new InterstitialAd(mActivity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        mFullView.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_FB);
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_FB);
                // After dismissal nothing reloads here; the next showFull for a non-start request
                // reports LOADFAIL and calls loadFullIfNeed.
                mFullView = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Failure is not reported. Nulling the field lets loadFullIfNeed retry later.
                mFullView = null;
            }

            // Empty on purpose for this path: the loaded ad stays in mFullView until showFull
            // displays it.
            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_CLICK, AdsHelper.ADS_TYPE_FB);
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        mFullView.loadAd();
    }
    /**********************************/
    //-------Reward advertising--------
    /**********************************/
    public void loadGiftIfNeed(){
        if(mGiftView == null){

        }
    }

    /**
     * The gift ad shows itself as soon as it loads, and its result is delivered on dismissal using
     * AdsHelper.stateShow, so the reported state depends on onAdLoaded having run.
     */
    public void loadGift(){
        mGiftView = new InterstitialAd(mActivity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        mGiftView.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                AdsHelper.getInstance().javaOnshowGift(AdsHelper.getInstance().stateShow, AdsHelper.ADS_TYPE_FB);
                // Resetting typeSHow and stateShow keeps a later close callback from another
                // network, which checks for mTypeShowGift, from reporting this gift again.
                AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
                AdsHelper.getInstance().stateShow = 0;
                mGiftView = null;
            }

            // On error the gift request is handed to Admode.showgift(), so the caller still gets a
            // result from that path rather than from here.
            @Override
            public void onError(Ad ad, AdError adError) {
                //Advertising error
                Admode.getInstance().showgift();
                mGiftView = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ((InterstitialAd) ad).show();
                // Set right after show() so that dismissing the ad reports ADS_S_COM.
                AdsHelper.getInstance().stateShow = AdsHelper.ADS_S_COM;
            }

            @Override
            public void onAdClicked(Ad ad) {

                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        mGiftView.loadAd();
    }
    /**********************************/
    //-------Native advertising--------
    /**********************************/
    public void loadNativeIfNeed(){
        // Only status 0 starts a load. Status 2 (loading) and status 1 (loaded) are left alone, so
        // a single request is in flight at a time.
        if(mStatusLoadNative == 0){
            loadNative();
        }
    }

    /**
     * The NativeAd and its listener are built only when none exists; otherwise the existing object
     * is asked to load again. The status is set to 2 right after loadAd, and the listener later
     * moves it to 1 or 0.
     */
    public void loadNative(){
       if(mNativeAd == null){
           mNativeAd = new NativeAd(mActivity, "");
           mNativeAd.setAdListener(new AdListener() {
               @Override
               public void onError(Ad ad, AdError adError) {
                   // On error the ad is destroyed and nulled, so the next loadNative builds a new
                   // NativeAd instead of reusing a failed one.
                   mStatusLoadNative = 0;
                   if(mNativeAd != null){
                       mNativeAd.destroy();
                       mNativeAd = null;
                   }
               }

               @Override
               public void onAdLoaded(Ad ad) {
                   mStatusLoadNative = 1;
               }

               @Override
               public void onAdClicked(Ad ad) {

               }

               @Override
               public void onLoggingImpression(Ad ad) {

               }
           });
       }
        mNativeAd.loadAd();
        mStatusLoadNative = 2;
    }

    /**
     * Returns false only for a non-start request with no loaded full ad. For example, isShowStart
     * false with mFullView null reports LOADFAIL, starts a load and returns false. A start request
     * with nothing loaded returns true even though its ad is only beginning to load.
     */
    public boolean showFull(boolean isShowStart){
        boolean isShow = true;
        if(mFullView != null && mFullView.isAdLoaded()){
            mFullView.show();
            // onInterstitialDisplayed also reports WILL_SHOW for this same ad once it appears.
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_FB);
        }else {
            if(isShowStart){//Start
                // The start path ignores mFullView's state and loads a separate ad that shows
                // itself when it arrives.
                loadStart();
            }else {//Full
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_FB);
                loadFullIfNeed();
                isShow = false;
            }
        }
        return  isShow;
    }

    /**
     * Always returns true because the outcome arrives later, either from the gift ad's dismissal
     * or from Admode after an error.
     */
    public boolean showGift(){
        boolean isShow = true;
        loadGift();
        return  isShow;
    }

    /**
     * The rendered view is created once and reused. hideNative only hides it, while releaseNative
     * detaches it and nulls the field.
     */
    private static NativeAd mNativeAd = null;
    private static View mNativeAdView = null;
    /**
     * posy is a position in a 1200-unit design height. The show status is set to 1 even when no ad
     * is loaded yet.
     */
    public void showNative(int posy){
        mStatusShowNative = 1;
        if(mStatusLoadNative == 1 && mNativeAd != null){
            if(mNativeAdView == null){
                // On first show the ad is rendered with the HEIGHT_300 template inside a
                // full-screen RelativeLayout that is added on top of the activity content.
                mNativeAdView = NativeAdView.render(mActivity, mNativeAd, NativeAdView.Type.HEIGHT_300);

                RelativeLayout adLayout = new RelativeLayout(mActivity);
                RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                //Config Layout
                RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

                adLayout.addView(mNativeAdView,adViewLayoutParams);
                mActivity.addContentView(adLayout,lp_layout);
            }else {
                mNativeAdView.setVisibility(View.VISIBLE);
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int heightWindows = displayMetrics.heightPixels;
            // 400 screen pixels expressed in a 1200-unit design height
            int nativeHeight = 480000/heightWindows;
            // Converts the ad's top edge from design units to pixels, so posy measures from the
            // screen bottom up to the ad's bottom edge. With heightPixels 1920 and posy 100,
            // nativeHeight is 250 and yOffset is (1200-100-250)*1920/1200 = 1360 px, which leaves
            // 160 px, or 100 units, below the 400 px ad.
            int yOffset = (1200 - posy - nativeHeight)*heightWindows/1200;

            mNativeAdView.setVisibility(View.VISIBLE);
            // Fresh layout params are set on every call so that a new posy margin takes effect on
            // an already created view.
            RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            adViewLayoutParams.setMargins(0, yOffset, 0, 0);
            mNativeAdView.setLayoutParams(adViewLayoutParams);

            // The success report passes the ad height in design units as its second argument,
            // while the failure report below passes the ad type.
            AdsHelper.getInstance().javaOnshowNative(AdsHelper.ADS_S_WILL_SHOW, nativeHeight);
        }else {
            // A miss also starts loading if no load is pending, so a later showNative can succeed.
            AdsHelper.getInstance().javaOnshowNative(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_FB);
            loadNativeIfNeed();
        }
    }
    /**
     * Keeps the ad and its view so that showNative can display them again without a reload.
     */
    public void hideNative(){
        mStatusShowNative = 0;
        if(mNativeAdView != null){
            // Reports ADS_S_DID_DIS only when the view actually goes from visible to hidden, so
            // repeated hides send one event.
            if(mNativeAdView.getVisibility() == View.VISIBLE){
                AdsHelper.getInstance().javaOnshowNative(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_FB);
            }
            mNativeAdView.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Resets both statuses to 0 so that the next loadNativeIfNeed starts a new load, removes the
     * view and its wrapper layout, and destroys the ad.
     */
    public void releaseNative(){
        mStatusShowNative = 0;
        mStatusLoadNative = 0;

        if(mNativeAdView != null){
            mNativeAdView.setVisibility(View.INVISIBLE);
            ViewGroup relactive = (ViewGroup) mNativeAdView.getParent();
            if(relactive!= null){
                relactive.removeView(mNativeAdView);
                // The view field is nulled only when the view had a parent; a detached view stays
                // in the field.
                mNativeAdView = null;
                ViewGroup rootView = (ViewGroup)relactive.getParent();
                if(rootView != null){
                    rootView.removeView(relactive);
                }
            }
        }

        if(mNativeAd != null){
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
    /**********************************/
    //-------Banner advertising--------
    /**********************************/
    private static AdView adViewBannerFB = null;
    /**
     * True only after a banner has loaded, and false again after hideBanner or a load error;
     * isSHowbanner returns it.
     */
    private boolean mIsShowBanner = false;
    private boolean mStateShowBanner = false;
    /**
     * Banner height from the last successful load (28800 divided by the screen height), and 0
     * before a load, after hideBanner or after an error.
     */
    private int mHeightBanner = 0;
    private int mStatusLoadNative = 0;
    private int mStatusShowNative = 0;
    /**
     * Runs on the UI thread. An existing banner is just made visible again without being
     * repositioned, so a banner first built by showBannerTop keeps that layout.
     */
    public void showBanerBottom( ){
        mStateShowBanner = true;
        mActivity.runOnUiThread(new Runnable() { //Begin banner Runnable
            public void run() { //Begin banner
                if (adViewBannerFB != null) {  //If advertising already exists then display
                    adViewBannerFB.setVisibility(View.VISIBLE);
                } else { //If not show then create ad and show

                    //Determine the size of the screen
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // The banner slot is two thirds of the screen width, falling back to 480 if
                    // that computes to 0.
                    int size_w = displayMetrics.widthPixels*2/3;
                    if(size_w == 0){
                        size_w = 480;
                    }
                    RelativeLayout adLayout = new RelativeLayout(mActivity);
                    RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    //Config Layout
                    RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                            size_w, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    adLayout.setVisibility(View.VISIBLE);

                    // The full-screen wrapper is attached to the content before the banner is
                    // added into it.
                    mActivity.addContentView(adLayout,lp_layout);
                    final int heightWindows = displayMetrics.heightPixels;
                    // Passing 0 clears any ALIGN_PARENT_TOP rule, leaving the bottom alignment in
                    // force.
                    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
                    adViewLayoutParams.setMargins(0, 0, 0, 0);

                    adViewBannerFB= new AdView(mActivity, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_320_50);
                    adLayout.addView(adViewBannerFB, adViewLayoutParams);

                    //Create request and start loading advertising
                    adViewBannerFB.loadAd();


                    adViewBannerFB.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Hands the request to Admode.showBanerBottom first, then disables
                            // refresh and removes the banner and its wrapper so that the next call
                            // rebuilds everything.
                            Admode.getInstance().showBanerBottom();
                            mHeightBanner = 0;
                            mIsShowBanner = false;
                            if(adViewBannerFB != null){
                                adViewBannerFB.disableAutoRefresh();
                                ViewGroup relactive = (ViewGroup) adViewBannerFB.getParent();
                                if(relactive!= null){
                                    relactive.removeView(adViewBannerFB);
                                    adViewBannerFB = null;
                                    ViewGroup rootView = (ViewGroup)relactive.getParent();
                                    if(rootView != null){
                                        rootView.removeView(relactive);
                                    }
                                }
                                // Also nulls the field when the banner had no parent.
                                adViewBannerFB = null;
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            adViewBannerFB.requestLayout();
                            // Worked example with heightPixels 1920: the value reported here is
                            // 16000/1920 = 8 after integer division, and mHeightBanner becomes
                            // 28800/1920 = 15.
                            int height = 16000/heightWindows;
                            AdsHelper.getInstance().javaOnshowBanner(AdsHelper.ADS_S_LOAD_OK, height);
                            mHeightBanner = 28800/heightWindows;
                            mIsShowBanner = true;
                            // Visibility follows AdsHelper.isShowBanner at the moment the load
                            // finishes, so a hide requested during loading is respected.
                            // mIsShowBanner is still set true when the banner is left GONE.
                            if(AdsHelper.getInstance().isShowBanner){
                                adViewBannerFB.setVisibility(View.VISIBLE);
                            }else {
                                adViewBannerFB.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            }
        });
    }
    /**
     * Builds the banner the same way as showBanerBottom, differing only in its layout rules and in
     * calling Admode.showBannerTop as the error fallback.
     */
    public void showBannerTop( ){
        mStateShowBanner = true;
        mActivity.runOnUiThread(new Runnable() { //Begin banner Runnable
            public void run() { //Begin banner
                if (adViewBannerFB != null) {  //If advertising already exists then display
                    adViewBannerFB.setVisibility(View.VISIBLE);
                } else { //If not show then create ad and show

                    //Determine the size of the screen
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int size_w = displayMetrics.widthPixels*2/3;
                    if(size_w == 0){
                        size_w = 480;
                    }
                    RelativeLayout adLayout = new RelativeLayout(mActivity);
                    RelativeLayout.LayoutParams lp_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    //Config Layout
                    RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(
                            size_w, ViewGroup.LayoutParams.WRAP_CONTENT);
                    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    adViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    adLayout.setVisibility(View.VISIBLE);

                    mActivity.addContentView(adLayout,lp_layout);
                    final int heightWindows = displayMetrics.heightPixels;
                    adViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);

                    adViewBannerFB = new AdView(mActivity, "YOUR_FB_BANNER_PLACEMENT_ID", AdSize.BANNER_320_50);
                    adLayout.addView(adViewBannerFB, adViewLayoutParams);


                    //Create request and start loading advertising
                    adViewBannerFB.loadAd();

                    adViewBannerFB.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Admode.getInstance().showBannerTop();
                            mHeightBanner = 0;
                            mIsShowBanner = false;
                            if(adViewBannerFB != null){
                                adViewBannerFB.disableAutoRefresh();
                                ViewGroup relactive = (ViewGroup) adViewBannerFB.getParent();
                                if(relactive!= null){
                                    relactive.removeView(adViewBannerFB);
                                    adViewBannerFB = null;
                                    ViewGroup rootView = (ViewGroup)relactive.getParent();
                                    if(rootView != null){
                                        rootView.removeView(relactive);
                                    }
                                }
                                adViewBannerFB = null;
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            adViewBannerFB.requestLayout();
                            int height = 16000/heightWindows;
                            AdsHelper.getInstance().javaOnshowBanner(AdsHelper.ADS_S_LOAD_OK, height);
                            mHeightBanner = 28800/heightWindows;
                            mIsShowBanner = true;
                            if(AdsHelper.getInstance().isShowBanner){
                                adViewBannerFB.setVisibility(View.VISIBLE);
                            }else {
                                adViewBannerFB.setVisibility(View.GONE);
                            }

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                }
            }
        });
    }
    /**
     * The flags are cleared at once on the calling thread, while the view is hidden later on the
     * UI thread. The banner is kept as GONE so that a show call can reveal it without reloading.
     */
    public void hideBanner(){
        mStateShowBanner = false;
        mHeightBanner = 0;
        mIsShowBanner = false;
        mActivity.runOnUiThread(new Runnable() { //Begin banner Runnable
            @Override
            public void run() {
                if(adViewBannerFB != null){
                    adViewBannerFB.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Only onAdLoaded sets this flag to true, so it stays false after hideBanner even if a later
     * show call makes the existing banner visible again.
     */
    public boolean isSHowbanner(){
        return  mIsShowBanner;
    }
    public int getHeightBanner(){
        return mHeightBanner;
    }
}
