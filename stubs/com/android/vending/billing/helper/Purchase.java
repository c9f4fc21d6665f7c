/*
 * Stand-in for Google Play in-app billing's Purchase: one purchase as the store's json describes
 * it (productId, developerPayload).
 */
package com.android.vending.billing.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String mJson;
    private final String mSku;
    private final String mDeveloperPayload;

    public Purchase(String json) throws JSONException {
        mJson = json;
        JSONObject o = new JSONObject(json);
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return mJson;
    }
}
