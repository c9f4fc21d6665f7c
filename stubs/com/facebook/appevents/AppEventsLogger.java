/*
 * Stand-in for the Facebook SDK's AppEventsLogger: there is no Facebook server, so each app event
 * is written to the log under "AppEventsLogger". Like the SDK it drops a name that is longer than
 * 40 characters or has characters other than letters, digits, '_', '-' and space.
 */
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        if (eventName == null || !eventName.matches("[0-9a-zA-Z_][0-9a-zA-Z _-]{0,39}")) {
            Log.d(TAG, "logEvent dropped, invalid name " + eventName);
            return;
        }
        Log.d(TAG, "logEvent " + eventName);
    }
}
