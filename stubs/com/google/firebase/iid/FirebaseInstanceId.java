/*
 * Stand-in for the Firebase Instance ID SDK's FirebaseInstanceId: the token is made here from
 * random bytes on the first getToken() and stays the same for the rest of the process.
 */
package com.google.firebase.iid;

import android.util.Log;

import java.security.SecureRandom;
import java.util.Base64;

public final class FirebaseInstanceId {
    private static final String TAG = "FirebaseInstanceId";
    private static FirebaseInstanceId mInstance = null;
    private String mToken = null;

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseInstanceId();
        }
        return mInstance;
    }

    public synchronized String getToken() {
        if (mToken == null) {
            // "<instance id>:<secret part>", both url-safe base64.
            mToken = randomText(8) + ":" + randomText(105);
            Log.d(TAG, "token made " + mToken);
        }
        return mToken;
    }

    private static String randomText(int bytes) {
        byte[] data = new byte[bytes];
        new SecureRandom().nextBytes(data);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
