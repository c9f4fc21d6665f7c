/*
 * Stand-in for Google Play in-app billing's IabHelper and the Play store behind it. No store or
 * billing service is reachable here, so it answers unpaid: setup succeeds, the inventory holds no
 * purchase, the purchase screen is opened but no purchase goes through, and consuming fails
 * because nothing is owned. Asynchronous answers are posted to the main looper.
 */
package com.android.vending.billing.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class IabHelper {
    private static final String TAG = "IabHelper";

    // Response codes of the billing service, and the helper's own.
    static final int BILLING_RESPONSE_RESULT_OK = 0;
    static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    static final String EXTRA_SKU = "sku";
    static final String EXTRA_PAYLOAD = "developerPayload";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebug = false;
    private boolean mDisposed = false;

    // The purchase flow in progress, if any.
    private boolean mPurchasing = false;
    private int mRequestCode;
    private String mPurchasingSku;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * The key is only logged; the library's IabHelper keeps it to check purchase signatures, and
     * no such check happens here.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
        Log.d(TAG, "create key=" + base64PublicKey);
    }

    public void enableDebugLogging(boolean enable) {
        mDebug = enable;
        Log.d(TAG, "enableDebugLogging " + enable);
    }

    /**
     * No billing service is bound, unlike the library's helper, which binds to Play billing and
     * reports failure when none is found.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        Log.d(TAG, "startSetup");
        post(new Runnable() {
            public void run() {
                Log.d(TAG, "setup finished: success");
                if (listener != null) {
                    listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
                }
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        Log.d(TAG, "queryInventoryAsync");
        post(new Runnable() {
            public void run() {
                Inventory inv = new Inventory();
                Log.d(TAG, "inventory: " + inv.getAllPurchases().size() + " purchases");
                if (listener != null) {
                    listener.onQueryInventoryFinished(
                            new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
                }
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        Log.d(TAG, "consumeAsync sku=" + (purchase == null ? null : purchase.getSku()));
        post(new Runnable() {
            public void run() {
                String sku = purchase == null ? null : purchase.getSku();
                Log.d(TAG, "consume failed: item not owned sku=" + sku);
                if (listener != null) {
                    listener.onConsumeFinished(purchase,
                            new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + sku));
                }
            }
        });
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        Log.d(TAG, "launchPurchaseFlow sku=" + sku + " requestCode=" + requestCode + " payload=" + payload);
        mPurchasing = true;
        mRequestCode = requestCode;
        mPurchasingSku = sku;
        mPurchaseListener = listener;
        // The library asks the billing service for a buy intent and starts it with
        // startIntentSenderForResult; this stub starts a plain intent with the sku and payload as
        // extras, so a device with no activity for this action throws ActivityNotFoundException
        // below.
        Intent intent = new Intent(ACTION_PURCHASE);
        intent.putExtra(EXTRA_SKU, sku);
        intent.putExtra(EXTRA_PAYLOAD, payload);
        try {
            act.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No store on the device: the flow ends unpaid.
            Log.d(TAG, "no store to open: " + e);
            final OnIabPurchaseFinishedListener l = endPurchase();
            post(new Runnable() {
                public void run() {
                    if (l != null) {
                        l.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR,
                                "Store not available"), null);
                    }
                }
            });
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "handleActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        if (!mPurchasing || requestCode != mRequestCode) {
            return false;
        }
        String sku = mPurchasingSku;
        OnIabPurchaseFinishedListener l = endPurchase();
        // The store took no payment, whatever its screen returned.
        IabResult result = resultCode == Activity.RESULT_CANCELED
                ? new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled purchase of " + sku)
                : new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase of " + sku + " did not go through");
        Log.d(TAG, "purchase finished: " + result);
        if (l != null) {
            l.onIabPurchaseFinished(result, null);
        }
        return true;
    }

    /**
     * This only drops later answers; the library's dispose also unbinds from the billing service.
     */
    public void dispose() {
        Log.d(TAG, "dispose");
        mDisposed = true;
        endPurchase();
    }

    private OnIabPurchaseFinishedListener endPurchase() {
        OnIabPurchaseFinishedListener l = mPurchaseListener;
        mPurchasing = false;
        mPurchasingSku = null;
        mPurchaseListener = null;
        return l;
    }

    // Delivers later on the main looper, unless disposed by then.
    private void post(final Runnable r) {
        mHandler.post(new Runnable() {
            public void run() {
                if (mDisposed) {
                    Log.d(TAG, "disposed: answer dropped");
                    return;
                }
                r.run();
            }
        });
    }
}
