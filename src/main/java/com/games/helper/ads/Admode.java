/*
 * Wraps the Google Mobile Ads SDK for one game activity. It manages interstitials for full-screen
 * and gift ads, a medium-rectangle native express view, and one banner view. Requests arrive
 * through AdsHelper, and each ad listener reports outcomes back through AdsHelper's javaOnshow*
 * methods as ADS_S_* state codes. Load state lives in the singleton's fields. The banner view is a
 * static shared by the top and bottom variants, so whichever variant creates it first fixes its
 * size and position. Banner and native views each sit in their own full-screen RelativeLayout
 * overlay, added on top of the activity content.
 */
package com.games.helper.ads;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.games.activities.GameActivity;
import com.games.config.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Admode {
	/**
	 * Captured once when the class is initialized, so GameActivity.appActivity must already be set
	 * by the first use of Admode; a later change to appActivity is not seen here.
	 */
	private static GameActivity mActivity = GameActivity.appActivity;
	private static  Admode mInstance = null;
	/**
	 * Shared by showBannerTop and showBanerBottom. Null means no banner exists, and a failed
	 * banner load resets it to null so the next show call builds a fresh view.
	 */
	private static AdView adViewBannerAdmode  = null;
	/**
	 * Created by loadStart, shown as soon as it loads, and cleared on close or load failure.
	 */
	public InterstitialAd mStartView = null;
	/**
	 * Preloaded by loadFull; showFull shows it only once isLoaded is true. It is cleared on close
	 * or failure, so loadFullIfNeed will then request another.
	 */
	public InterstitialAd mFullView  = null;
	public InterstitialAd mGiftView  = null;
	public NativeExpressAdView mNativeAdView = null;
	private boolean mIsShowBanner = false;
	private boolean mStateShowBanner   = false;
	/**
	 * Banner height scaled to a 320-unit screen height, with 40 px added before scaling; 0 while
	 * no banner is loaded and after hideBanner.
	 */
	private int     mHeightBanner = 0;
	/**
	 * 0 means nothing is loaded or loading, 2 means a request is in flight, and 1 means loaded;
	 * showNative treats 1 as ready by comparing it with ADS_S_LOAD_OK.
	 */
	private int mStateLoadNative = 0;
	private int mStateShowNative = 0;
	private  Admode () {
		
	}
	
	public static Admode getInstance() {
		if(mInstance == null) {
			mInstance = new Admode();
		}
		return mInstance;
	}
	//------------------------------------------//
		
	public void loadGiftIfNeed() {
		if(mGiftView == null) {
		}
	}
	
	/**
	 * Creates a fresh gift interstitial on every call and shows it from onAdLoaded.
	 * AdsHelper.stateShow carries the result: showgift seeds it with ADS_S_LOADFAIL, onAdLoaded
	 * raises it to ADS_S_COM, and onAdClosed reports whatever value it holds.
	 */
	public void loadGift() {
	    mActivity.trackView("Quang Cao - showgift");
		mGiftView  = new InterstitialAd(mActivity);
		// A final local, so the listener shows the instance it was attached to even if mGiftView
		// is replaced by a later call.
		final InterstitialAd giftView = mGiftView;
		mGiftView.setAdUnitId(Config.AdmodeIDGIFT);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mGiftView.loadAd(adRequestBuilder.build());
		mGiftView.setAdListener(new AdListener() {
			   @Override
			   public void onAdClosed() {
				   super.onAdClosed();
				   // After a shown ad this reports ADS_S_COM, which javaOnshowGift delays by 50
				   // ms. The shared state then returns to full-ad mode with stateShow at 0.
				   AdsHelper.getInstance().javaOnshowGift(AdsHelper.getInstance().stateShow, AdsHelper.ADS_TYPE_ADMODE);
				   AdsHelper.getInstance().typeSHow = AdsHelper.mTypeShowFull;
				   AdsHelper.getInstance().stateShow = 0;
				   mGiftView = null;
			   } 
			   @Override 
			   public void onAdLoaded(){
				   super.onAdLoaded();
				   giftView.show();
				   AdsHelper.getInstance().stateShow = AdsHelper.ADS_S_COM;
			   }
			  @Override
			   public void onAdFailedToLoad(int errorCode) {
				   super.onAdFailedToLoad(errorCode);
				   // A load failure is reported directly as ADS_S_LOADFAIL rather than through
				   // stateShow.
				   AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
				   mGiftView = null;
			   }
			});
	}
	//--------------------------------//
	public void loadFullIfNeed() {
		// Requests a preload only when none is held; a pending or loaded ad keeps mFullView
		// non-null until it closes or fails.
		if(mFullView == null) {
			loadFull();
		}
	}
	
	//----------------------------------//
	public void loadStart() {
	    mActivity.trackView("Quang Cao");
		mStartView  = new InterstitialAd(mActivity);
		final InterstitialAd startView = mStartView;
		mStartView.setAdUnitId(Config.AdmodeIDFull);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mStartView.loadAd(adRequest1);
		mStartView.setAdListener(new AdListener() {
			   @Override
			   public void onAdClosed() {
				   super.onAdClosed();
				   mStartView = null;
				   AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_ADMODE);
			   } 
			   @Override 
			   public void onAdLoaded(){
				   super.onAdLoaded();
				   AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOAD_OK, AdsHelper.ADS_TYPE_ADMODE);
				   startView.show();
				   AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_ADMODE);
			   }
			  @Override
			   public void onAdFailedToLoad(int errorCode) {
				   super.onAdFailedToLoad(errorCode);
				   AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_START_FAIL, AdsHelper.ADS_TYPE_ADMODE);
				   mStartView = null;
			   }
			});
	}

	/**
	 * Preloads without showing; showFull checks isLoaded later. A load failure is not reported to
	 * native code and only clears mFullView, so the next loadFullIfNeed retries.
	 */
	public void loadFull() {
	    mActivity.trackView("Quang Cao");
		mFullView  = new InterstitialAd(mActivity);
		mFullView.setAdUnitId(Config.AdmodeIDFull);
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mFullView.loadAd(adRequestBuilder.build());
		mFullView.setAdListener(new AdListener() {
			   @Override
			   public void onAdClosed() {
				   super.onAdClosed();
				   mFullView = null;
				   AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_ADMODE);
			   } 
			   @Override 
			   public void onAdLoaded(){
				   super.onAdLoaded();
			   }
			  @Override
			   public void onAdFailedToLoad(int errorCode) {
				   super.onAdFailedToLoad(errorCode);
				   mFullView = null;
			   }
			});
	}
	
	//---------------------------------//
	public void loadNativeIfNeed() {
		// Skips both a pending request (2) and a loaded ad (1).
		if(mStateLoadNative == 0) {
			loadNative();
		}
	}
	
	/**
	 * Builds the native view once, hidden, inside a top-centred overlay that fills the activity.
	 * When the view already exists, only a new ad request is made. The view stays INVISIBLE until
	 * showNative positions it.
	 */
	public void loadNative() {
		if(mNativeAdView == null) {
			mNativeAdView = new NativeExpressAdView(mActivity);
			mNativeAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			mNativeAdView.setAdUnitId(Config.AdmodeIDNative);
			mNativeAdView.setVisibility(View.INVISIBLE);
			RelativeLayout layoutNative = new RelativeLayout(mActivity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	        layoutNative.addView(mNativeAdView,layoutParams);
	        
	        FrameLayout.LayoutParams layoutNativeParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	        mActivity.addContentView(layoutNative, layoutNativeParams);
		}
		//load ngay khu chay
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		mNativeAdView.loadAd(adRequestBuilder.build());
		// Marks the request as in flight so loadNativeIfNeed issues no other until a listener
		// callback resolves it.
		mStateLoadNative = 2;
		mNativeAdView.setAdListener(new AdListener() {
			@Override 
		   public void onAdFailedToLoad(int errorCode) {
			   super.onAdFailedToLoad(errorCode);
			   mStateLoadNative = 0;
			   // On failure, removes the view and its wrapper layout from the hierarchy and
			   // destroys it, so the next load rebuilds both.
			   if(mNativeAdView != null) {
					ViewGroup relactive = (ViewGroup)mNativeAdView.getParent(); 
					if (relactive != null) {
						 relactive.removeView(mNativeAdView);
						 ViewGroup rootView = (ViewGroup) relactive.getParent();
						 if (rootView != null) {
						   rootView.removeView(relactive);
						 }
						}
					mNativeAdView.destroy();
					mNativeAdView = null;
				}
		   } 
		   @Override 
		   public void onAdLoaded(){
			   super.onAdLoaded();
			   mStateLoadNative = 1;
		   }
		});
	}
	
	//------------------------------------------------------------//
	public boolean showFull(boolean isShowStart) {
		if(mFullView != null && mFullView.isLoaded()) {
			mFullView.show();
			AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_ADMODE);
			return true;
		} else if(isShowStart){
			loadStart();
			return true;
		} else {
			AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
			loadFullIfNeed();
			return false;
		}
	}
	/**
	 * Always returns true; the real outcome reaches native code later through javaOnshowGift.
	 */
	public boolean showgift() {
		//load ads
		AdsHelper.getInstance().stateShow = AdsHelper.ADS_S_LOADFAIL;
		loadGift();
		return true;
	}
	//------------------------------------------------------------//
	public void showNative(int posy) {
		mStateShowNative = 1;
		if(mStateLoadNative==AdsHelper.ADS_S_LOAD_OK && mNativeAdView!=null) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			AdSize size = mNativeAdView.getAdSize();
			int hads = size.getHeightInPixels(mActivity);
			int  yOffset=(1200 - posy)*height/1200 - hads;
			int h1200  = hads*1200/height;
			mNativeAdView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            relativeParams.setMargins(0, yOffset, 0, 0);
            mNativeAdView.setLayoutParams(relativeParams);
            
            AdsHelper.getInstance().javaOnshowNative(AdsHelper.ADS_S_WILL_SHOW,h1200);
		} else {
			// When the ad is not ready, reports failure and starts a load only if none is pending,
			// so the caller must call showNative again later.
			AdsHelper.getInstance().javaOnshowNative(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
			//load ads
			loadNativeIfNeed();
		}
	}
	
	
	/**
	 * Reports ADS_S_DID_DIS only when the view was visible, so repeated hides notify once. The
	 * view stays attached and loaded for the next showNative.
	 */
	public void hideNative() {
		mStateShowNative = 0;
		if(mNativeAdView!=null) {
			if(mNativeAdView.getVisibility()==View.VISIBLE) {
				AdsHelper.getInstance().javaOnshowNative(AdsHelper.ADS_S_DID_DIS,0);
			}
			mNativeAdView.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Detaches the view and its wrapper and resets the load state to 0, so the next
	 * loadNativeIfNeed builds a new view; no dismissal is reported.
	 */
	public void releaseNative() {
		mStateShowNative = 0;
		if(mNativeAdView!=null) {
			mNativeAdView.setVisibility(View.INVISIBLE);
			ViewGroup relactive = (ViewGroup)mNativeAdView.getParent(); 
			if (relactive != null) {
				 relactive.removeView(mNativeAdView);
				 ViewGroup rootView = (ViewGroup) relactive.getParent();
				 if (rootView != null) {
				   rootView.removeView(relactive);
				 }
				}
			mNativeAdView = null;
			mStateLoadNative = 0;
		}
	}
	//------------------------------------------------------------//
	public void showBanerBottom() {
		AdsHelper.mAdsTypeBanner = AdsHelper.ADS_TYPE_ADMODE;
		 mStateShowBanner=true;
		 mActivity.runOnUiThread(new Runnable() {
	           public void run() {
	       		// Reset to 0 here; only onAdLoaded sets it again.
	       		mHeightBanner = 0;
	       		if(adViewBannerAdmode!=null) {
	    			adViewBannerAdmode.setVisibility(View.VISIBLE);
	    		} else {
	    			RelativeLayout relativeLayout = new RelativeLayout(mActivity);
	    			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
	    					RelativeLayout.LayoutParams.WRAP_CONTENT, 
	    					RelativeLayout.LayoutParams.WRAP_CONTENT);
	    			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
	                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	                relativeLayout.setVisibility(View.VISIBLE);
	                DisplayMetrics displaymetrics = new DisplayMetrics();
	    			mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    			int height = displaymetrics.heightPixels;
	    			int yOffset=0;
	    			relativeParams.setMargins(0, yOffset, 0, 0);
	    			adViewBannerAdmode = new AdView(mActivity);
	    			adViewBannerAdmode.setAdSize(AdSize.BANNER);
	    			adViewBannerAdmode.setAdUnitId(Config.AdmodeIDBanner);
	    			relativeLayout.addView(adViewBannerAdmode,relativeParams);
	    	        
	    	        LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
	    	        mActivity.addContentView(relativeLayout, params);
	    			
	    			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	    			
	    			AdRequest adRequest = adRequestBuilder.build();
	    			adViewBannerAdmode.loadAd(adRequest);
	    			adViewBannerAdmode.setAdListener(new AdListener() {
	    			   @Override
	    			   public void onAdFailedToLoad(int errorCode) {
	    				   super.onAdFailedToLoad(errorCode);
	    				   // Switches the banner source to FB so AdsHelper.showBanner routes the
	    				   // next request to FBAds, and tears the view down so it is not reused.
	    				   AdsHelper.mAdsTypeBanner = AdsHelper.ADS_TYPE_FB;
	    				   mHeightBanner = 0;
	    				   mIsShowBanner = false;
		    		   		if(adViewBannerAdmode!=null) {
		    					ViewGroup relactive = (ViewGroup) adViewBannerAdmode.getParent(); 
		    					if (relactive != null) {
		    						 relactive.removeView(adViewBannerAdmode);
		    						 ViewGroup rootView = (ViewGroup) relactive.getParent();
		    						 if (rootView != null) {
		    						   rootView.removeView(relactive);
		    						 }
		    						}
		    					adViewBannerAdmode = null;
		    				}
	    			   } 
	    			   
	    			   @Override 
	    			   public void onAdLoaded(){
	    			       super.onAdLoaded();
	    			       adViewBannerAdmode.requestLayout();
	    			       AdSize size = adViewBannerAdmode.getAdSize();
	    			       // Heights are scaled to a 320-unit screen height. Example: a 150 px
	    			       // banner on a 1920 px screen reports 150*320/1920 = 25, while
	    			       // mHeightBanner stores (150+40)*320/1920 = 31 after integer division.
	    			       int h = size.getHeightInPixels(mActivity)*320/height;
	    			       AdsHelper.getInstance().javaOnshowBanner(AdsHelper.ADS_S_LOAD_OK,h);
	    			       mHeightBanner = (size.getHeightInPixels(mActivity)+40)*320/height;
	    			       mIsShowBanner=true;
	    			       // Follows AdsHelper.isShowBanner, so a hideBanner call made while the
	    			       // request was loading keeps the banner hidden.
	    			       if(AdsHelper.getInstance().isShowBanner) {
	    			       adViewBannerAdmode.setVisibility(View.VISIBLE);
	    			       } else {
		    			       adViewBannerAdmode.setVisibility(View.GONE);   
	    			       }
	    		       }
	    			});
	    		}
	       }
		});
	}
	
	//------------------------------------------------//
	public void showBannerTop() {
		AdsHelper.mAdsTypeBanner = AdsHelper.ADS_TYPE_ADMODE;
		 mStateShowBanner=true;
		 mActivity.runOnUiThread(new Runnable() {
	           public void run() {
	       		mHeightBanner = 0;
	       		if(adViewBannerAdmode!=null)
	    		{
	    			adViewBannerAdmode.setVisibility(View.VISIBLE);
	    		}
	    		else
	    		{
	    			RelativeLayout relativeLayout = new RelativeLayout(mActivity);
	    			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
	    					RelativeLayout.LayoutParams.WRAP_CONTENT, 
	    					RelativeLayout.LayoutParams.WRAP_CONTENT);
	    			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
	                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
	                relativeLayout.setVisibility(View.VISIBLE);
	                DisplayMetrics displaymetrics = new DisplayMetrics();
	    			mActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    			int height = displaymetrics.heightPixels;
	    			int yOffset = 0;
	    			relativeParams.setMargins(0, yOffset, 0, 0);
	    			
	    			adViewBannerAdmode = new AdView(mActivity);
	    			adViewBannerAdmode.setAdSize(AdSize.SMART_BANNER);
	    			adViewBannerAdmode.setAdUnitId(Config.AdmodeIDBanner);
	    			
	    			relativeLayout.addView(adViewBannerAdmode,relativeParams);
	    			
	    	        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    	        mActivity.addContentView(relativeLayout, params);
	    			
	    			
	    			AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
	    			AdRequest adRequest = adRequestBuilder.build();
	    			adViewBannerAdmode.loadAd(adRequest);
	    			adViewBannerAdmode.setAdListener(new AdListener() {
	    			   @Override
	    			   public void onAdFailedToLoad(int errorCode) {
	    				   super.onAdFailedToLoad(errorCode);
	    		    		AdsHelper.mAdsTypeBanner = AdsHelper.ADS_TYPE_FB;
	    		    		mHeightBanner = 0;
	    		    		mIsShowBanner = false;
		    		   		if(adViewBannerAdmode!=null) {
		    					ViewGroup relactive = (ViewGroup) adViewBannerAdmode.getParent(); 
		    					if (relactive != null) {
		    						 relactive.removeView(adViewBannerAdmode);
		    						 ViewGroup rootView = (ViewGroup) relactive.getParent();
		    						 if (rootView != null) {
		    						   rootView.removeView(relactive);
		    						 }
		    						}
		    					adViewBannerAdmode = null;
		    				}
	    			   } 
	    			   
	    			   @Override 
	    			   public void onAdLoaded(){
	    			       super.onAdLoaded();
	    			       adViewBannerAdmode.requestLayout();
	    			       AdSize size = adViewBannerAdmode.getAdSize();
	    			       int h = size.getHeightInPixels(mActivity)*320/height;
	    			       AdsHelper.getInstance().javaOnshowBanner(AdsHelper.ADS_S_LOAD_OK,h);
	    			       
	    			       mHeightBanner=(size.getHeightInPixels(mActivity)+40)*320/height;
	    			       mIsShowBanner=true;
	    			       if(AdsHelper.getInstance().isShowBanner) {
	    			       adViewBannerAdmode.setVisibility(View.VISIBLE);
	    			       } else {
		    			       adViewBannerAdmode.setVisibility(View.GONE);   
	    			       }
	    		       }
	    			});
	    		}
	       }
		});
	}
	//-------------------------------------------//
	public void hideBanner() {
		// Clears the flags at once on the calling thread. The view is hidden with GONE on the UI
		// thread but kept, so a later show call reveals it without a new request.
		mStateShowBanner=false;
		mHeightBanner=0;
		mIsShowBanner=false;
		mActivity.runOnUiThread(new Runnable() {
	           public void run() {
	        	   if(adViewBannerAdmode!=null) {
	        		   adViewBannerAdmode.setVisibility(View.GONE);
	       		   }
	           }
		});
	}

	public boolean isSHowbanner() {
		return mIsShowBanner;
	}
	
	public int getHeightBanner() {
		return mHeightBanner;
	}
	//---------------------------------------------------------------//
	public void onResume() {
		if(mNativeAdView!=null) {
			mNativeAdView.resume();
		}
	}
	
	public void onPause() {
		if(mNativeAdView!=null) {
			mNativeAdView.pause();
		}
	}

	/**
	 * Destroys the native view and resets its load state; the banner view is left as is.
	 */
	public void onDestroy() {
		if(mNativeAdView!=null) {
			mNativeAdView.destroy();
			mNativeAdView = null;
			mStateLoadNative = 0;
		}
	}
}
