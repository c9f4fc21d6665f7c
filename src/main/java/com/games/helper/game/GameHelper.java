/*
 * Gathers static platform actions that native game code calls: opening links and Play Store pages,
 * SMS and dialer intents, share sheets, local notifications, install checks, and analytics events
 * for Facebook and Firebase. Every action goes through one Activity captured from
 * GameActivity.appActivity when the class is initialized. Store links try the market: scheme first
 * and fall back to the web Play Store page when no app handles it. The SMS flow is a round trip:
 * sendSms starts an activity for result, and onAcResult, when given that result, reports back to
 * native code on the GL thread.
 */
package com.games.helper.game;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.games.activities.GameActivity;
import com.games.utils.MyUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.receiver.NotifyReceiver;
import com.jalvavia.game.diamondfighting.R;

import java.io.File;

public class GameHelper {
    private static GameHelper mInstance = null;

    private GameHelper() {
    }

    /**
     * The instance exists as the receiver of the native callbacks such as onSendSms; the helper
     * actions themselves are static.
     */
    public static GameHelper getInstance() {
        if (mInstance == null) {
            mInstance = new GameHelper();
        }
        return mInstance;
    }

    /**
     * This is read once, when the class is first initialized; every method here uses this copy
     * even if GameActivity.appActivity changes later.
     */
    private static Activity mActivity = GameActivity.appActivity;
    /**
     * This is the request code that onAcResult matches to recognise the SMS activity's result.
     */
    private static final int RESULT_SEND_SMS = 8002;

    public static void openWeb(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(link));
        // If no app can open the link, the exception is swallowed and the call does nothing.
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }

    }

    public static void gotoStore(String appId) {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + appId));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Unlike the first attempt, this start is not wrapped, so an ActivityNotFoundException
            // here reaches the caller.
            mActivity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appId)));
        }

    }

    /**
     * This uses the same two-step store lookup as gotoStore, with this app's own package name as
     * the id.
     */
    public static void rate() {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + mActivity.getPackageName()));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
        }

    }

    //#region SMS

    public static void sendSms(String phoneNo, String ct) {
        // The smsto: URI pre-addresses the message. sms_body pre-fills its text, and exit_on_sent
        // asks the messaging app to return once it is sent.
        Uri uri = Uri.parse("smsto:" + phoneNo);
        Intent smsSIntent = new Intent(Intent.ACTION_SENDTO, uri);
        smsSIntent.putExtra("sms_body", ct);
        smsSIntent.putExtra("exit_on_sent", true);
        try {
            // Starting for a result is what lets onAcResult see RESULT_SEND_SMS when the user
            // comes back.
            mActivity.startActivityForResult(smsSIntent, RESULT_SEND_SMS);
        } catch (Exception e) {
            // Any failure to launch, not only a missing app, shows a toast and returns without
            // reporting anything to native code.
            Toast.makeText(mActivity, "Your sms has failed...",
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for the SMS request code; any other code returns false and is not acted
     * on.
     */
    public boolean onAcResult(int requestCode, int resultCode, Intent data) {
        boolean isHandled = false;
        if (requestCode == RESULT_SEND_SMS) {
            Log.d("DiamondFightingActivity", "resultCode=" + resultCode);
            ((GameActivity) mActivity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                   onSendSms(1);
                }
            });
            isHandled = true;
        }
        return isHandled;
    }

    public native void onSendSms(int result);

    //#endregion

    public static void callPhone(String num) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call; a
        // missing dialer throws to the caller.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + num));
        mActivity.startActivity(intent);

    }

    public static void shareApp() {
        String link = "https://play.google.com/store/apps/details?id=";
        link += mActivity.getPackageName();
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                mActivity.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
        mActivity.startActivity(Intent.createChooser(sharingIntent,
                "Share link using"));
    }

    /**
     * This is the same share sheet as shareApp, but the text is whatever link the caller passes.
     */
    public static void shareLinkApp(String link) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                mActivity.getResources().getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
        mActivity.startActivity(Intent.createChooser(sharingIntent,
                "Share link using"));
    }

    //@param : pathImgLocal: absolute position image
    public static void shareImg(String pathImgLocal, String title) {

        // The returned string is parsed as a media URI below; an empty string skips sharing
        // entirely.
        String pathSaveImg = MyUtil.saveBitmapToMedia(mActivity, pathImgLocal);
        String pathShareImg = "";
        if (pathSaveImg.length() != 0) {
            // The media URI is resolved back to a file path, and a file URI is then built from
            // that path for EXTRA_STREAM.
            pathShareImg = MyUtil.getPathFromMediaUri(mActivity, Uri.parse(pathSaveImg));
            String link = "https://play.google.com/store/apps/details?id=";
            link += mActivity.getPackageName();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
            share.putExtra(android.content.Intent.EXTRA_TEXT, link);
            share.setType("image/*");
            File imageFileToShare = new File(pathShareImg);
            Uri uri = Uri.fromFile(imageFileToShare);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            mActivity.startActivity(Intent.createChooser(share, "Share Score!"));
        }
    }

    public static void reSizeImg(byte[] data,int type,String pathImgLocal,int w,int h){
    }

    public static void reSizeImg(String pathImgLocal, int w, int h) {
    }


    public static void addNotify(long time, String msg) {
        // Scheduling is delegated to NotifyReceiver.setAlarm, which decides how time is
        // interpreted.
        NotifyReceiver nr = new NotifyReceiver();
        nr.setAlarm(mActivity, time, msg);
    }

    public static String getGCMID() {
        // Reads regId from the private preferences file named after GameActivity's simple name,
        // and returns an empty string when none is stored.
        final SharedPreferences prefs = mActivity.getSharedPreferences(
                GameActivity.class.getSimpleName(), Context.MODE_PRIVATE);
        String registrationId = prefs.getString("regId", "");
        return registrationId;
    }

    public static boolean checkInstallStep1(String urlSchemes) {
        PackageManager pm = mActivity.getPackageManager();
        boolean app_installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed. urlSchemes is used as a package name here, for
            // example com.example.app.
            PackageInfo info = pm.getPackageInfo(urlSchemes,
                    PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static boolean checkInstallStep2(String urlSchemes) {
        // This gives the same answer as checkInstallStep1 for the same argument.
        return checkInstallStep1(urlSchemes);
    }

    public native void onChangeNetwork(int state);

    public native void setTimeSubmit(long params);

    //Facebook
    public static void sendCustomAppEventViaFB(String event) {
        //limit 4o ki tu
        String name = event.replace(".", "_");
        // Dots become underscores first, then names of 40 or more characters are cut to their
        // first 39. For example, level.complete becomes level_complete, and a 45-character name
        // keeps only 39.
        if (name.length() >= 40) {
            name = name.substring(0, 39);
        }
        // A new logger is created on every call, bound to the captured Activity.
        AppEventsLogger fbeventloger = AppEventsLogger.newLogger(mActivity);
        fbeventloger.logEvent(name);
    }

    //Google firebase analytic event
    public static void logFIREventSelectContent(String contentType, String contentId) {
        Bundle bundle = new Bundle();
        // contentType fills both ITEM_NAME and CONTENT_TYPE, while contentId fills only ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, contentId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contentType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void logFIREventPurchaseRefund(String currency, float value, String trandId) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, trandId);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        // The amount goes in as a float under VALUE, next to the currency code and transaction id.
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, value);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.PURCHASE_REFUND, bundle);
    }

    //Firebase
    public static void logFIREventLevelUp(int level, String character) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.LEVEL, level);
        bundle.putString(FirebaseAnalytics.Param.CHARACTER, character);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    public static void FIRSetUserPropertyString(String value, String forName) {
        // The SDK takes the property name first and the value second, the reverse of this method's
        // parameter order.
        FirebaseAnalytics.getInstance(mActivity).setUserProperty(forName, value);
    }


    public static void FIRscribeToTopic(String topic) {
        // The subscription completes asynchronously inside the SDK, and this method returns at
        // once.
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void openNewGame(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * This follows the same market-then-web lookup as openNewGame for the given package.
     */
    public static void openOtherVersion(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    //Developer
    public void openDeveloper(String developerId) {
        // Unlike the other store helpers, this is an instance method reached through
        // getInstance(), and its web fallback uses https on the developer page.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://developer?id=" + developerId));

        try {
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId)));
        }
    }

}
