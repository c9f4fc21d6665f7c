/*
 * Routes ad requests by ADS_TYPE_* code to Admode, FBAds, UnityAdsHeler or ChartboostHelper,
 * posting most of them onto the activity's UI thread first. Results flow back through the
 * javaOnshow* methods, which post calls to the native onShow* methods on the GL thread with an
 * ADS_S_* state code and a second integer. The singleton holds show state that Admode reads and
 * writes: isShowBanner, typeSHow and stateShow. The static mAdsTypeBanner selects which provider
 * serves banners.
 */
package com.games.helper.ads;

import android.os.Handler;

import com.games.activities.GameActivity;

public class AdsHelper {
	private static AdsHelper mInstance = null;
	/**
	 * Captured once at class initialization, so GameActivity.appActivity must already be set by
	 * the first use of AdsHelper.
	 */
	private static GameActivity mActivity = GameActivity.appActivity;
	public static final int ADS_TYPE_ADMODE 	= 0;
	public static final int ADS_TYPE_FB 		= 1;
	public static final int ADS_TYPE_UNITY 		= 2;
	public static final int ADS_TYPE_CHARTBOSST	= 3;
	
	public static final boolean ENABLE_ADMODE	= true;
	public static final boolean ENABLE_FB		= true;
	public static final boolean ENABLE_UNITY	= true;
	public static final boolean ENABLE_CHARTBOOST	= true;
	
	//call back from java to c++ when show ads full
	public static final int ADS_S_LOADFAIL		= 0;
	public static final int ADS_S_LOAD_OK		= 1;
	public static final int ADS_S_WILL_SHOW		= 2;
	public static final int ADS_S_DID_CLICK		= 3;
	public static final int ADS_S_NOT_COM		= 4;
	public static final int ADS_S_COM			= 5;
	public static final int ADS_S_WILL_DIS 		= 6;
	public static final int ADS_S_DID_DIS		= 7;
	public static final int ADS_S_START_FAIL	= 8;
	
	//use in code
	public static int mAdsTypeBanner = ADS_TYPE_FB;  //0 admode 1 fb	

	/**
	 * Values for typeSHow.
	 */
	public static final int mTypeShowFull = 0;
	public static final int mTypeShowGift = 1;
	
	public boolean	isShowBanner = false;
	/**
	 * mTypeShowFull or mTypeShowGift, as set by showAdFull and showGift.
	 */
	public int typeSHow	 = mTypeShowFull;
	/**
	 * Reset to 0 by showAdFull and showGift. Admode sets it to ADS_S_LOADFAIL and then ADS_S_COM,
	 * and reports it when the gift ad closes.
	 */
	public int stateShow = 0;
	
	private AdsHelper() {
		
	}
	
	public static AdsHelper getInstance() {
		if(mInstance == null) {
			mInstance = new AdsHelper();
		}
		return mInstance;
	}
	
	//--------------------------loading-------------------------//
	public static void loadFullIfNeed(final int type) {
		mActivity.runOnUiThread(new Runnable() {
	           public void run() {
	        	   switch (type) {
				case ADS_TYPE_ADMODE:
					Admode.getInstance().loadFullIfNeed();
					break;
				case ADS_TYPE_FB:
					FBAds.getInstance().loadFullIfNeed();
					break;
				case ADS_TYPE_UNITY:
					break;
				case ADS_TYPE_CHARTBOSST:
					break;
				default:
					break;
				}
	           }
		   });
	}
	public static void loadGiftIfNeed(int type) {
	}
	
	public static void loadNativeIfNeed(final int type ) {
		mActivity.runOnUiThread(new Runnable() {
	           public void run() {
	        	   switch (type) {
				case ADS_TYPE_ADMODE:
					Admode.getInstance().loadNativeIfNeed();
					break;
				case ADS_TYPE_FB:
					FBAds.getInstance().loadNativeIfNeed();
					break;
				case ADS_TYPE_UNITY:
					break;
				case ADS_TYPE_CHARTBOSST:
					break;
				default:
					break;
				}
	           }
		   });
	}
	//----------------------------------------------------------//
	public static void showAdFull(final int type,final boolean isShowStart) {
		// typeSHow and stateShow are reset on the calling thread before the provider call is
		// posted. Unknown type codes fall back to Admode, unlike in the load methods.
		AdsHelper.getInstance().typeSHow	= mTypeShowFull;
		AdsHelper.getInstance().stateShow	= 0;
		
		mActivity.runOnUiThread(new Runnable() {
	       	   	public void run() {
	       	   		switch (type) {
					case ADS_TYPE_ADMODE:
						Admode.getInstance().showFull(isShowStart);
						break;
					case ADS_TYPE_FB:
						FBAds.getInstance().showFull(isShowStart);
						break;
					case ADS_TYPE_UNITY:
						UnityAdsHeler.getInstance().showVideo();
						break;
					case ADS_TYPE_CHARTBOSST:
						ChartboostHelper.getInstance().showInterstitial();
						break;
					default:
						Admode.getInstance().showFull(isShowStart);
						break;
					}
	       	   }
		});
	}
	
	//----------------------------------------------------------//
	public static void showGift(final int type) {
		// typeSHow stays in gift mode until Admode's close handler resets it.
		AdsHelper.getInstance().typeSHow	= mTypeShowGift;
		AdsHelper.getInstance().stateShow	= 0;
		mActivity.runOnUiThread(new Runnable() {
	       	   	public void run() {
	       	   		switch (type) {
					case ADS_TYPE_ADMODE:
						Admode.getInstance().showgift();
						break;
					case ADS_TYPE_FB:
						FBAds.getInstance().showGift();
						break;
					case ADS_TYPE_UNITY:
						UnityAdsHeler.getInstance().showGift();
						break;
					case ADS_TYPE_CHARTBOSST:
						ChartboostHelper.getInstance().showGift();
						break;
					default:
						Admode.getInstance().showgift();
						break;
					}
	       	   }
		});
	}
	//---------------------------------------------------------//
	public static void showNative(final int type,final int posy) {
		mActivity.runOnUiThread(new Runnable() {
	       	   	public void run() {
	       	   	switch (type) {
					case ADS_TYPE_ADMODE:
						Admode.getInstance().showNative(posy);
						break;
					case ADS_TYPE_FB:
						FBAds.getInstance().showNative(posy);
						break;
					case ADS_TYPE_UNITY:
						break;
					case ADS_TYPE_CHARTBOSST:
						break;
					default:
						break;
				}
	       	   }
		});
	}
	
	/**
	 * Hides on both providers, since either may be showing.
	 */
	public static void hideNative() {
		mActivity.runOnUiThread(new Runnable() {
	       	   	public void run() {
	       	   		Admode.getInstance().hideNative();
	       	   		FBAds.getInstance().hideNative();
	       	   	}
		});
	}

	public static void showBanner(int gravity) { //0 top, otherwise bottom
		// Set before dispatch, so a banner that finishes loading later stays visible. This method
		// runs on the calling thread; Admode's banner methods post their own UI work.
		getInstance().isShowBanner = true;
		if(gravity == 0) {//top
			if(mAdsTypeBanner == ADS_TYPE_ADMODE) {
				Admode.getInstance().showBannerTop();
			} else {
				FBAds.getInstance().showBannerTop();
			}
		} else {
			if(mAdsTypeBanner == ADS_TYPE_ADMODE) {
				Admode.getInstance().showBanerBottom();
			} else {
				FBAds.getInstance().showBanerBottom();
			}
		}
	}
	public static void hideBanner() {
		// Clears the flag first, then hides on both providers regardless of which one is active.
		getInstance().isShowBanner = false;
		Admode.getInstance().hideBanner();
		FBAds.getInstance().hideBanner();
	}
	public static boolean isSHowbanner() {
		// True if either provider reports a shown banner, with FBAds checked first.
		boolean iss = FBAds.getInstance().isSHowbanner();
		if(!iss) iss =  Admode.getInstance().isSHowbanner();
		return iss;
	}
	
	public static int getHeightBanner() {
		// Uses FBAds' height whenever it reports a shown banner; otherwise uses Admode's, which is
		// 0 when it has none.
		boolean iss = FBAds.getInstance().isSHowbanner();
		return  iss ? FBAds.getInstance().getHeightBanner() : Admode.getInstance().getHeightBanner();
	}
	public native void enableAds(int enableRemoveAds);
	//----------------------//
	public native void onShowFull	(int b,int a);
	public native void onShowGift	(int b,int a);
	public native void onShowNative	(int b,int a);
	public native void onShowBanner	(int b,int a);
	//----------------------//
	public void javaOnshowFull(final int state,final int type) {
		// Posts the native callback to the GL thread rather than running it on the caller's
		// thread.
		mActivity.runOnGLThread(new Runnable() {
		   public void run() {
			   	 onShowFull(state, type);
		     }
		});
	}
	
	public void javaOnshowGift(final int state,final int type) {
		// Only ADS_S_COM is delayed, by 50 ms on the main looper, before being posted to the GL
		// thread; every other state is posted right away.
		if(state != AdsHelper.ADS_S_COM) {
			mActivity.runOnGLThread(new Runnable() {
			   public void run() {
				   	 onShowGift(state, type);
			     }
			});
		} else {
			Handler h = new Handler(mActivity.getMainLooper());
	         h.postDelayed(new Runnable(){
				public void run() {
					mActivity.runOnGLThread(new Runnable() {
					   public void run() {
						   	 onShowGift(state, type);
					     }
					});
				}}, 50);
		}
	}
	
	public void javaOnshowNative(final int state,final int type) {
		// From Admode, the second argument is the ad height in 1200-unit space with
		// ADS_S_WILL_SHOW, and 0 in every other case.
		mActivity.runOnGLThread(new Runnable() {
		   public void run() {
			   	 onShowNative(state, type);
		     }
		});
	}
	
	public void javaOnshowBanner(final int state,final int type) {
		// From Admode, the second argument is the banner height scaled to 320 units.
		mActivity.runOnGLThread(new Runnable() {
		   public void run() {
			   	 onShowBanner(state, type);
		     }
		});
	}
}
