package com.games.config;

/**
 * Ids and keys of the services the game uses. Placeholders: the real ones are filled in per
 * release.
 */
public class Config {
    /**
     * The tests match these exact strings in AdMob log lines, so a change here needs the same
     * change there.
     */
    public static final String AdmodeIDFull    = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static final String AdmodeIDGIFT    = "YOUR_ADMOB_GIFT_UNIT_ID";
    public static final String AdmodeIDNative  = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String AdmodeIDBanner  = "YOUR_ADMOB_BANNER_UNIT_ID";

    // Google Play public key of the app, used to verify purchase signatures.
    public static final String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
}
