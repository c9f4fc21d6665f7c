package com.games.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.android.vending.billing.helper.BillingHelper;
import com.games.config.Config;
import com.games.helper.ads.Admode;
import com.games.helper.ads.ChartboostHelper;
import com.games.helper.ads.UnityAdsHeler;
import com.games.helper.game.GGHelper;
import com.games.helper.game.GameHelper;
import com.games.helper.video.VideoHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxVideoHelper;

/**
 * The game's activity: hosts the engine and starts the helpers that the native game calls.
 */
public class GameActivity extends Cocos2dxActivity {
    /**
     * Set first thing in onCreate: every helper copies it when its class is first loaded.
     */
    public static GameActivity appActivity = null;

    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // 1 when a network is connected. 0 when it is not, or when there is no active network
            // at all (getActiveNetworkInfo gives null).
            final int state = (info != null && info.isConnected()) ? 1 : 0;
            // onChangeNetwork goes into the native game, so it is posted to the GL thread instead
            // of running on the main thread that delivers broadcasts.
            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    GameHelper.getInstance().onChangeNetwork(state);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any helper class first loaded during the engine's
        // start already copies this activity rather than null.
        appActivity = this;
        super.onCreate(savedInstanceState);

        BillingHelper.getInstance().init(this, Config.base64EncodedPublicKey);
        ChartboostHelper.getInstance().init();
        UnityAdsHeler.getInstance().init();
        registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void trackView(String screenName) {
        // setCurrentScreen must run on the main thread, so a call coming from the GL thread has to
        // be posted there first.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, screenName, null);
    }

    public Cocos2dxVideoHelper getVideoHelper() {
        return mVideoHelper;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to all three helpers. Each keeps only its own request code:
        // BaseGGHelper uses 9001, and BillingHelperTest sees 30001 for the store screen.
        BillingHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        GGHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        GameHelper.getInstance().onAcResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape, including undefined, is treated as portrait.
        VideoHelper.getInstance().mOrientation = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Admode.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Admode.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mNetworkReceiver);
        Admode.getInstance().onDestroy();
        BillingHelper.getInstance().onDestroy();
        super.onDestroy();
    }
}
