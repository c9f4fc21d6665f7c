/*
 * Stand-in for the Google Mobile Ads SDK's (AdMob) banner view: a blank view of the banner's
 * size (see BaseAdView for loading).
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
