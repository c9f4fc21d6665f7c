/*
 * Shows Unity Ads video and gift ads through a single instance that is also the SDK listener. The
 * show methods report readiness to AdsHelper, onUnityAdsStart marks the ad as started, and
 * onUnityAdsFinish turns that mark into the gift result before resetting the shared AdsHelper
 * state. init must run before any show call.
 */
package com.games.helper.ads;

import com.games.activities.GameActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsHeler implements IUnityAdsListener {
    /**
     * Read once when the class is initialized from GameActivity.appActivity.
     */
    private static GameActivity mActivity = GameActivity.appActivity;
    private static UnityAdsHeler mInstance = null;

    private UnityAdsHeler(){
    }
    public static UnityAdsHeler getInstance(){
        if(mInstance == null){
            mInstance = new UnityAdsHeler();
        }
        return  mInstance;
    }

    public void init() {
        UnityAds.initialize(mActivity,"YOUR_UNITY_GAME_ID",this);
    }

    /**
     * Reports WILL_SHOW before calling show. When no ad is ready it reports LOADFAIL and returns
     * false without requesting a load.
     */
    public boolean showVideo(){
        boolean isShow = false;
        if(UnityAds.isReady()){
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_UNITY);
            UnityAds.show(mActivity);
            isShow = true;
        }else {
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_UNITY);
        }

        return isShow;
    }

    /**
     * Nothing is reported when the ad is shown; the gift result comes later from onUnityAdsFinish.
     */
    public boolean showGift(){
        boolean isShow = false;
        if(UnityAds.isReady()){
            UnityAds.show(mActivity);
            isShow = true;
        }else {
            AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_UNITY);
        }

        return isShow;
    }

    @Override
    public void onUnityAdsReady(String placementId) {

    }

    @Override
    public void onUnityAdsStart(String placementId) {
        // State 1 here, unlike Chartboost's 5, is what onUnityAdsFinish reports as the gift
        // result when the ad was watched to the end.
        AdsHelper.getInstance().stateShow = 1;
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        // Only gift requests (mTypeShowGift) get a result, 0 for an ad that was skipped or failed;
        // both fields are reset after every finish.
        if(AdsHelper.getInstance().typeSHow == AdsHelper.mTypeShowGift){
            // For example, a COMPLETED finish after onUnityAdsStart reports 1, while SKIPPED or
            // ERROR reports 0.
            AdsHelper.getInstance().javaOnshowGift(
                    result == UnityAds.FinishState.COMPLETED ? AdsHelper.getInstance().stateShow : 0, AdsHelper.ADS_TYPE_UNITY);
        }

        AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
        AdsHelper.getInstance().stateShow = 0;
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

    }
}
