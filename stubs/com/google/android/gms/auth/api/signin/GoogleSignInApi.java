/*
 * Stand-in for Google Sign-In's GoogleSignInApi (reached as Auth.GoogleSignInApi).
 * silentSignIn answers at once with the Google account the client is connected with, when it
 * is. A sign-in screen's result intent carries the account name in the extra
 * "googleSignInAccount".
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public class GoogleSignInApi {
    private static final String TAG = "GoogleSignIn";
    private static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        String name = client != null ? client.getAccountName() : null;
        GoogleSignInAccount account = name != null ? new GoogleSignInAccount(name) : null;
        Log.d(TAG, "silentSignIn " + (account != null ? account.getEmail() : "failed"));
        return new OptionalPendingResult<>(new GoogleSignInResult(account));
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data != null ? data.getStringExtra(EXTRA_ACCOUNT) : null;
        Log.d(TAG, "getSignInResultFromIntent " + (name != null ? name : "failed"));
        return new GoogleSignInResult(name != null ? new GoogleSignInAccount(name) : null);
    }
}
