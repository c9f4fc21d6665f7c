/*
 * Stand-in for Google Sign-In's GoogleSignInApi (reached as Auth.GoogleSignInApi).
 * silentSignIn answers with the Google account the client is connected with, when it is: a
 * client's first silent sign-in is pending and answered on the main looper, later ones answer at
 * once from the signed-in account kept then. A sign-in screen's result intent carries the account
 * name in the extra "googleSignInAccount".
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

import java.util.HashSet;
import java.util.Set;

/**
 * No getSignInIntent, signOut or revokeAccess here, unlike the real API.
 */
public class GoogleSignInApi {
    private static final String TAG = "GoogleSignIn";
    private static final String EXTRA_ACCOUNT = "googleSignInAccount";

    // Clients whose silent sign-in found an account.
    private final Set<GoogleApiClient> mSignedIn = new HashSet<>();

    public OptionalPendingResult<GoogleSignInResult> silentSignIn(final GoogleApiClient client) {
        if (mSignedIn.contains(client)) {
            return new OptionalPendingResult<>(signIn(client));
        }
        Log.d(TAG, "silentSignIn pending");
        final OptionalPendingResult<GoogleSignInResult> pending = new OptionalPendingResult<>(null);
        new Handler(Looper.getMainLooper()).post(() -> pending.setResult(signIn(client)));
        return pending;
    }

    private GoogleSignInResult signIn(GoogleApiClient client) {
        String name = client != null ? client.getAccountName() : null;
        GoogleSignInAccount account = name != null ? new GoogleSignInAccount(name) : null;
        Log.d(TAG, "silentSignIn " + (account != null ? account.getEmail() : "failed"));
        if (account != null) mSignedIn.add(client);
        return new GoogleSignInResult(account);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String name = data != null ? data.getStringExtra(EXTRA_ACCOUNT) : null;
        Log.d(TAG, "getSignInResultFromIntent " + (name != null ? name : "failed"));
        return new GoogleSignInResult(name != null ? new GoogleSignInAccount(name) : null);
    }
}
