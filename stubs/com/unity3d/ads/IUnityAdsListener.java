/*
 * Stand-in for the Unity Ads SDK's listener: readiness, start and finish of a shown ad, and
 * errors, delivered on the main thread.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
