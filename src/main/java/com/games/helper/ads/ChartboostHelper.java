package com.games.helper.ads;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.games.activities.GameActivity;

/**
 * Singleton bridge between the Chartboost SDK and AdsHelper; it registers itself as the SDK
 * delegate in init(), so every callback below reaches this one instance.
 */
public class ChartboostHelper extends ChartboostDelegate {
    /**
     * Captured once when the class is first loaded, so GameActivity.appActivity must already be
     * set before any member of this class is touched.
     */
    private static GameActivity mActivity = GameActivity.appActivity;
    private static ChartboostHelper mInstance = null;

    private ChartboostHelper(){
    }
    public static ChartboostHelper getInstance(){
        if(mInstance == null){
            mInstance = new ChartboostHelper();
        }
        return  mInstance;
    }

    public void init() {

        // Must run before setDelegate and any cache or show call, since those address the SDK
        // started here.
        Chartboost.startWithAppId(mActivity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        Chartboost.onCreate(mActivity);
        Chartboost.setDelegate(this);

        // Prefetches the "Default" interstitial so the first showInterstitial() call can find one
        // ready.
        Chartboost.cacheInterstitial("Default");
    }

    public boolean showInterstitial(){
        boolean isShow = false;
        // The ad is shown only when one is already cached; otherwise the miss is reported with 0
        // and nothing is shown.
        if(Chartboost.hasInterstitial("Default")){
            // Caching is requested before showing so another ad starts loading for the next call.
            Chartboost.cacheInterstitial("Default");
            Chartboost.showInterstitial("Default");
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_CHARTBOSST);
            isShow = true;
        }else {
            // On a miss another interstitial is requested, so a later call can find one.
            Chartboost.cacheInterstitial("Default");
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_CHARTBOSST);
        }

        return isShow;
    }

    public boolean showVideo(){
        boolean isShow = false;
        if(Chartboost.hasRewardedVideo("Default")){
            Chartboost.cacheRewardedVideo("Default");
            Chartboost.showRewardedVideo("Default");
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_CHARTBOSST);
            isShow = true;
        }else {
            Chartboost.cacheRewardedVideo("Default");
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_CHARTBOSST);
        }

        return isShow;
    }

    public boolean showGift(){
        boolean isShow = false;
        // Same path as showVideo(), but with no javaOnshowFull report: the gift result is reported
        // later from didCloseRewardedVideo.
        if(Chartboost.hasRewardedVideo("Default")){
            Chartboost.cacheRewardedVideo("Default");
            Chartboost.showRewardedVideo("Default");
            isShow = true;
        }else {
            // On a miss a rewarded video is still requested so a later gift can succeed, and the
            // failure goes out right away with state 0.
            Chartboost.cacheRewardedVideo("Default");
            AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_CHARTBOSST);
        }

        return isShow;
    }

    /**
     * Called when an interstitial has failed to load.
     *
     * @param location The location for the Chartboost impression type.
     * @param error    The reason for the error defined via a CBImpressionError.
     */
    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        super.didFailToLoadInterstitial(location, error);
        // Resetting both fields means a later close callback for this attempt reports nothing as a
        // gift. A background cache request that fails while an ad is on screen leaves them alone.
        if(!Chartboost.isAnyViewVisible()){
            AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
            AdsHelper.getInstance().stateShow = 0;
        }
    }

    @Override
    public void didCacheInterstitial(String location) {
        super.didCacheInterstitial(location);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        super.didDisplayInterstitial(location);
        // ADS_S_COM marks the ad as seen; didCloseInterstitial passes it on as the gift result
        // for a gift request.
        AdsHelper.getInstance().stateShow = AdsHelper.ADS_S_COM;
    }

    @Override
    public void didDismissInterstitial(String location) {
        super.didDismissInterstitial(location);
    }

    @Override
    public void didCloseInterstitial(String location) {
        super.didCloseInterstitial(location);

        // Only a gift request (mTypeShowGift) gets a result on close; the state is ADS_S_COM if the
        // ad was displayed and 0 otherwise.
        if(AdsHelper.getInstance().typeSHow == AdsHelper.mTypeShowGift){
            AdsHelper.getInstance().javaOnshowGift(AdsHelper.getInstance().stateShow, AdsHelper.ADS_TYPE_CHARTBOSST);
        }

        // Cleared after every close so the next request starts from type 0 and state 0.
        AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
        AdsHelper.getInstance().stateShow = 0;
    }

    @Override
    public void didFailToRecordClick(String uri, CBError.CBClickError error) {
        super.didFailToRecordClick(uri, error);
    }

    @Override
    public void didClickInterstitial(String location) {
        super.didClickInterstitial(location);
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        super.didFailToLoadRewardedVideo(location, error);
        if(!Chartboost.isAnyViewVisible()){
            AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
            AdsHelper.getInstance().stateShow = 0;
        }
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        super.didCacheRewardedVideo(location);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        super.didDisplayRewardedVideo(location);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        super.didCompleteRewardedVideo(location, reward);
        // The reward state is set only on completion, so a video closed early reports 0 in
        // didCloseRewardedVideo.
        AdsHelper.getInstance().stateShow = AdsHelper.ADS_S_COM;
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        super.didDismissRewardedVideo(location);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        super.didCloseRewardedVideo(location);

        // Same close handling as didCloseInterstitial: the gift result goes out only for a gift
        // request, then both fields are reset.
        if(AdsHelper.getInstance().typeSHow == AdsHelper.mTypeShowGift){
            AdsHelper.getInstance().javaOnshowGift(AdsHelper.getInstance().stateShow, AdsHelper.ADS_TYPE_CHARTBOSST);
        }

        AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
        AdsHelper.getInstance().stateShow = 0;
    }

    @Override
    public void didClickRewardedVideo(String location) {
        super.didClickRewardedVideo(location);
    }
}
