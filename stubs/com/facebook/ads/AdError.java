/*
 * Stand-in for the Facebook Audience Network SDK's ad error: a code and a message, e.g. 1001
 * "No fill" for a load that found no ad.
 */
package com.facebook.ads;

/**
 * No getErrorCode or getErrorMessage here, unlike the SDK's public getters.
 */
public class AdError {
    final int mErrorCode;
    final String mErrorMessage;

    AdError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }
}
