/*
 * Stand-in for Google Sign-In's GoogleSignInResult: success when it holds an account.
 */
package com.google.android.gms.auth.api.signin;

/**
 * No getStatus here, unlike the real result.
 */
public class GoogleSignInResult {
    private final GoogleSignInAccount mAccount;

    GoogleSignInResult(GoogleSignInAccount account) {
        mAccount = account;
    }

    public boolean isSuccess() {
        return mAccount != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return mAccount;
    }
}
