package com.android.vending.billing.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved purchases of the billing helper, in one SharedPreferences file. Process-wide singleton;
 * the first Context passed wins.
 */
public class IAPPreference {
    private static final String PREF_NAME = "iap_preference";
    private static final String KEY_LIST_PURCHASE = "key_list_purchase";
    private static final String KEY_LIST_PURCHASE_NC = "key_list_purchase_nc";

    private static IAPPreference mInstance = null;

    private final SharedPreferences mPref;

    private IAPPreference(Context context) {
        // The application context is kept, so this process-wide singleton never holds on to an
        // activity.
        mPref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static IAPPreference getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new IAPPreference(context);
        }
        return mInstance;
    }

    // Purchases kept until consumed.
    public void setListPuchase(String data) {
        // apply() writes to disk in the background, but getListPuchase sees the new value at once.
        mPref.edit().putString(KEY_LIST_PURCHASE, data).apply();
    }

    public String getListPuchase() {
        // Returns "" when nothing was saved, so callers must treat empty as no purchases.
        return mPref.getString(KEY_LIST_PURCHASE, "");
    }

    // Purchases that are never consumed.
    public String getListPuchaseNC() {
        return mPref.getString(KEY_LIST_PURCHASE_NC, "");
    }
}
