/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) ad request: what a load asks for. Nothing
 * targets it here, so a built request carries no options.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
