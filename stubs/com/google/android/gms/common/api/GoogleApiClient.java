/*
 * Stand-in for Google Play services' GoogleApiClient: connecting signs in with the device's
 * Google account (AccountManager, type "com.google"); with none the connection fails with
 * SIGN_IN_REQUIRED. The result is posted to the main looper, as the real client delivers it later.
 */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private static final String TAG = "GoogleSignIn";

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls it, while Play services calls it when the client loses its
         * connection to the service.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context mContext;
    private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
    private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();
    // The account signed in with; null while not connected.
    private String mAccountName = null;

    private GoogleApiClient(Context context) {
        mContext = context;
    }

    public String getAccountName() {
        return mAccountName;
    }

    public boolean isConnected() {
        return mAccountName != null;
    }

    public void connect() {
        Log.d(TAG, "connect");
        if (isConnected()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Account account = firstGoogleAccount(mContext);
                if (account != null) {
                    mAccountName = account.name;
                    Log.d(TAG, "connected " + account.name);
                    for (ConnectionCallbacks callbacks : new ArrayList<>(mCallbacks)) {
                        callbacks.onConnected(null);
                    }
                } else {
                    Log.d(TAG, "connection failed: no com.google account");
                    ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                    for (OnConnectionFailedListener listener : new ArrayList<>(mFailedListeners)) {
                        listener.onConnectionFailed(result);
                    }
                }
            }
        });
    }

    // The device's first Google account, or null. Read through the application context, where
    // tests add accounts.
    private static Account firstGoogleAccount(Context context) {
        Account[] accounts = AccountManager.get(context.getApplicationContext())
                .getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0] : null;
    }

    public static class Builder {
        private final GoogleApiClient mClient;

        public Builder(Context context) {
            mClient = new GoogleApiClient(context);
        }

        /**
         * The api is only logged and not kept, so build() here succeeds with no API added, unlike
         * Play services, whose build() throws when none was added.
         */
        public Builder addApi(Api api) {
            Log.d(TAG, "addApi " + api.getName());
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mClient.mCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            mClient.mFailedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return mClient;
        }
    }
}
