/*
 * Logs a Firebase Analytics select-content event built from two strings, using an Activity
 * captured once from GameActivity.appActivity.
 */
package com.games.helper.fir;

import android.app.Activity;
import android.os.Bundle;

import com.games.activities.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FIRLogHelper {
    /**
     * This is read once, when the class is first initialized; later changes to
     * GameActivity.appActivity are not seen here.
     */
    private static Activity mActivity = GameActivity.appActivity;

    public static void logEventSelectContent(String contenttype,String itemId){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
        // contenttype fills both ITEM_NAME and CONTENT_TYPE, while itemId fills only ITEM_ID. For
        // example, ("shop", "gem_10") logs item_id gem_10 with name and type shop.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, contenttype);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contenttype);
        FirebaseAnalytics.getInstance(mActivity).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void logEventPurchaseRefund(String currency,float value,String trandId){
    }

    public static void logEventLevelUp(int level,String character){
    }

    public static void setUserPropertyString(String value,String forName){
    }

    public static void scribeToTopic(String topic){
    }
}
