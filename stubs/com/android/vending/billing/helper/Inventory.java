/*
 * Stand-in for Google Play in-app billing's Inventory: the purchases the store holds for the user.
 */
package com.android.vending.billing.helper;

import java.util.ArrayList;
import java.util.List;

public class Inventory {
    private final List<Purchase> mPurchases = new ArrayList<Purchase>();

    Inventory() {
    }

    public List<Purchase> getAllPurchases() {
        return new ArrayList<Purchase>(mPurchases);
    }
}
