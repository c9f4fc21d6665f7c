/*
 * Stand-in for the Firebase Analytics SDK's FirebaseAnalytics: there is no analytics server, so
 * each event, user property and screen view is written to the log under "FirebaseAnalytics".
 * Param and Event hold Firebase's own names.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics mInstance = null;

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String LEVEL = "level";
        public static final String CHARACTER = "character";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String PURCHASE_REFUND = "purchase_refund";
        public static final String LEVEL_UP = "level_up";
    }

    private FirebaseAnalytics() {
    }

    // One instance per process, as in the SDK; the context is not needed here.
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new FirebaseAnalytics();
        }
        return mInstance;
    }

    public void logEvent(String name, Bundle params) {
        // Keys sorted so the line is the same on every run.
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        Log.d(TAG, "logEvent " + name + " " + values);
    }

    public void setUserProperty(String name, String value) {
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        String screenClass = screenClassOverride != null ? screenClassOverride
                : activity != null ? activity.getClass().getSimpleName() : null;
        Log.d(TAG, "setCurrentScreen " + screenName + " class=" + screenClass);
    }
}
