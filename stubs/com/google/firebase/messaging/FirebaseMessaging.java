/*
 * Stand-in for the Firebase Cloud Messaging SDK's FirebaseMessaging: there is no messaging
 * server, so subscribing to a topic is written to the log under "FirebaseMessaging".
 */
package com.google.firebase.messaging;

import android.util.Log;

public final class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static FirebaseMessaging mInstance = null;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseMessaging();
        }
        return mInstance;
    }

    public void subscribeToTopic(String topic) {
        Log.d(TAG, "subscribeToTopic " + topic);
    }
}
