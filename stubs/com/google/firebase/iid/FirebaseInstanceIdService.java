/*
 * Stand-in for the Firebase Instance ID SDK's FirebaseInstanceIdService: a plain Service that
 * subclasses override onTokenRefresh() on; it cannot be bound.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /**
     * Never called here.
     */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
