/*
 * Stand-in for Google Play services' ConnectionResult: the outcome of a failed
 * GoogleApiClient connection, carrying its error code.
 */
package com.google.android.gms.common;

/**
 * No hasResolution or startResolutionForResult here, unlike Play services.
 */
public class ConnectionResult {
    // Play services' code for "the user must sign in first"
    public static final int SIGN_IN_REQUIRED = 4;

    private final int mErrorCode;

    public ConnectionResult(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
