package com.games.helper.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Google Play games sign-in through one GoogleApiClient. The listener hears every success and
 * failure.
 */
public class BaseGGHelper {
    protected Activity mActivity = null;
    protected GoogleApiClient mGoogleApiClient = null;
    protected boolean mSetupDone = false;
    /**
     * May be null. Every callback checks it before use.
     */
    private GameHelperListener mListener = null;

    public interface GameHelperListener {
        void onSignInSucceeded();

        void onSignInFailed();
    }

    // Keeps the activity and listener and builds the client; it does not connect.
    public void init(Activity activity, int clients, GameHelperListener listener) {
        mActivity = activity;
        mListener = listener;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle connectionHint) {
                        if (mListener != null) {
                            mListener.onSignInSucceeded();
                        }
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        // the client reconnects on the next sign-in request
                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult result) {
                        Log.d("GGHelper", "sign-in failed, code " + result.getErrorCode());
                        if (mListener != null) {
                            mListener.onSignInFailed();
                        }
                    }
                });
        // CLIENT_GAMES = 0x01
        if ((clients & 0x01) != 0) {
            // Bits of clients other than 0x01 are ignored.
            builder.addApi(Games.API);
        }
        mGoogleApiClient = builder.build();
        // Only means init ran. No connection has been attempted yet.
        mSetupDone = true;
    }

    public boolean isSignedIn() {
        // False before init.
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void beginUserInitiatedSignIn() {
        if (mGoogleApiClient == null) {
            // Before init nothing happens and the listener is not called.
            return;
        }
        if (mGoogleApiClient.isConnected()) {
            // already signed in: no new connection callback will come
            if (mListener != null) {
                mListener.onSignInSucceeded();
            }
            return;
        }
        // Asynchronous: the outcome comes through onConnected or onConnectionFailed, which tell
        // the listener.
        mGoogleApiClient.connect();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 9001 is the sign-in request code
        if (requestCode != 9001) {
            // Results with other codes are left to the other handlers.
            return;
        }
        // RESULT_OK with no client reaches neither branch, so the listener hears nothing.
        if (resultCode == Activity.RESULT_OK && mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        } else if (mListener != null) {
            mListener.onSignInFailed();
        }
    }
}
