package com.android.vending.billing.helper;

/**
 * One in-app purchase that the game asked for: its kind (0 keep, 1 consume, 2 keep checked by
 * server, 3 consume checked by server), its state, the transaction id, the sku and, once bought,
 * the store's purchase.
 */
public class ItemBillingModel {
    /**
     * Plain holder: the setters check neither range nor null.
     */
    private int mType;
    private int mState;
    private String mTransaction;
    private String mSku;
    /**
     * Stays null until setPurchase is called, so kinds with no purchase yet must be read with a
     * null check.
     */
    private Purchase mPurchase;

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    public String getTransaction() {
        return mTransaction;
    }

    public void setTransaction(String transaction) {
        mTransaction = transaction;
    }

    public String getSku() {
        return mSku;
    }

    public void setSku(String sku) {
        mSku = sku;
    }

    public Purchase getPurchase() {
        return mPurchase;
    }

    public void setPurchase(Purchase purchase) {
        mPurchase = purchase;
    }
}
