/*
 * Wraps an IabHelper billing session in a process-wide singleton and reports each purchase outcome
 * to native code through onPurchase. init creates the helper and starts asynchronous setup. On
 * success it queries the inventory and consumes owned purchases that are not matched in
 * mListNoConsume. The static purchase methods build an ItemBillingModel tagged with a type from 0
 * to 3 and pass it to purchaseItem, which launches the purchase flow with the transaction as
 * developer payload. The host activity must forward onActivityResult for the purchase callback to
 * fire, and onDestroy disposes the helper and drops the singleton.
 */
package com.android.vending.billing.helper;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.games.utils.DeviceUtil;
import com.jalvavia.game.diamondfighting.R;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper {

    // The helper object
    IabHelper mHelper;

    // (arbitrary) request code for the purchase flow
    private static final int RC_REQUEST = 30001;
    private static final int State_SUCCESS = 1;
    private static final int State_FAILD = 2;

    /**
     * Becomes true only when setup succeeds with a live helper; init and onActivityResult reset it
     * when there is no helper.
     */
    private boolean mIsInit = false;
    /**
     * Holds the setup failure text when setup does not succeed.
     */
    private String errMessage = "";
    /**
     * Set just before launchPurchaseFlow and cleared at the end of the purchase callback; while
     * set, new purchase requests are answered at once with state 0.
     */
    private boolean mIsProcess = false;

    /**
     * Holds purchases of type 2 or 3 completed this session (stored with state 3), or items
     * restored by loadData.
     */
    private List<ItemBillingModel> mListItem;
    /**
     * Holds purchases of type 0 or 2; inventory queries leave an owned purchase unconsumed when
     * its sku and payload match an entry here.
     */
    private List<ItemBillingModel> mListNoConsume;
    private IAPPreference mPreference;
    Activity mContext;
    private static final String TAG = "MyBilling";

    private static BillingHelper mInstance = null;

    /**
     * Separator written after each of the five fields per item in the serialized purchase string.
     */
    private static final String prefix = "prefixmp;";

    /**
     * After onDestroy clears mInstance, the next call builds a fresh object, which needs init
     * again before purchases.
     */
    public static BillingHelper getInstance() {
        if (mInstance == null) {
            mInstance = new BillingHelper();
        }
        return mInstance;
    }

    private BillingHelper() {
        mIsInit = false;
        mIsProcess = false;
    }

    /**
     * Must run before any purchase, since it sets the activity, helper and lists; calling it again
     * discards both lists.
     */
    public void init(Activity ac, String hasKey) {
        mContext = ac;
        mIsInit = false;
        mIsProcess = false;

        mListItem = new ArrayList<ItemBillingModel>();
        mListNoConsume = new ArrayList<ItemBillingModel>();

        mPreference = IAPPreference.getInstance(ac);

        // Create the helper, passing it our context and the public key to
        // verify signatures with
        mHelper = new IabHelper(mContext, hasKey);

        // enable debug logging (for a production application, you should set
        // this to false).
        mHelper.enableDebugLogging(true);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            // mHelper is checked because onDestroy may have disposed and nulled it before setup
            // finished.
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    errMessage = result.toString();
                    mIsInit = false;
                }
                else {
                    if (mHelper == null) {
                        mIsInit = false;
                    }
                    else {
                        mIsInit = true;
                        mIsProcess = false;
                        // The inventory query starts only here, after a successful setup.
                        loadPurchase();
                    }
                }
            }
        });
    }

    /**
     * Goes through the singleton and does nothing when no activity is held, that is, before init
     * or after onDestroy.
     */
    public static void loadPurchase() {
        if (getInstance().mContext != null) getInstance().mHelper.queryInventoryAsync(getInstance().mGotInventoryListener);
    }

    // Listener that's called when we finish querying the items and
    // subscriptions we
    // own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Each owned purchase is consumed unless it matches a kept entry; for example, sku
            // "gem" with payload "42" stays owned when mListNoConsume has that pair, and any other
            // purchase is sent to consumeAsync.
            for (int i = 0; i < inventory.getAllPurchases().size(); i++) {
                if (!checkInListNoConsume(
                        inventory.getAllPurchases().get(i).getSku(),
                        inventory.getAllPurchases().get(i).getDeveloperPayload())) {
                    Log.d(TAG, "getlis = " + inventory.getAllPurchases().get(i).getSku());

                    mHelper.consumeAsync(
                            inventory.getAllPurchases().get(i),
                            mConsumeFinishedListener);
                }
            }
        }
    };

    /**
     * Returns what handleActivityResult reports, or false once the helper is disposed; the
     * purchase callback fires from inside this call.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mHelper == null) {
            mIsInit = false;
            return false;
        }
        else {
            return mHelper.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Any exception, such as mListItem being null when init never ran, is caught and printed, so
     * teardown does not throw.
     */
    public void onDestroy() {
        try {
            if (mHelper != null) {
                mHelper.dispose();
                mHelper = null;
            }

            mListItem.clear();
            mContext = null;
            mPurchaseFinishedListener = null;
            mInstance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isProcess() {
        return mIsProcess;
    }

    public boolean isIsInit() {
        return mIsInit;
    }

    // Callback for when a purchase is finished
    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // mItemPurchse is the item stored by purchaseItem; disposal or failure reports state 0 for
        // it, and a payload mismatch reports nothing.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d("My Purchase", "mPurchaseFinishedListener");

            if (mHelper == null) {
                wapperOnpurchase(mItemPurchse.getType(), 0, mItemPurchse.getTransaction(), mItemPurchse.getSku());
            }
            else if (result.isFailure()) {
                wapperOnpurchase(mItemPurchse.getType(), 0, mItemPurchse.getTransaction(), mItemPurchse.getSku());
            }
            else if (verifyDeveloperPayload(purchase)) {

                mItemPurchse.setPurchase(purchase);
                // Types 2 and 3 are kept in mListItem with state 3.
                if (mItemPurchse.getType() > 1) {
                    mItemPurchse.setState(3);
                    mListItem.add(mItemPurchse);
                }
                // Types 0 and 2 are recorded so that later inventory queries do not consume them.
                if (mItemPurchse.getType() == 0 || mItemPurchse.getType() == 2) {
                    mListNoConsume.add(mItemPurchse);
                }
                wapperOnpurchase(mItemPurchse.getType(), 1, mItemPurchse.getTransaction(), mItemPurchse.getSku());
                // Types 1 and 3 are consumed after success is reported; so type 2 lands in both
                // lists unconsumed, while type 1 lands in neither and is consumed.
                if (mItemPurchse.getType() == 1 || mItemPurchse.getType() == 3) {
                    mHelper.consumeAsync(purchase, mConsumeFinishedListener);
                }
            }

            // Cleared on every path so the next purchase can start.
            mIsProcess = false;
        }
    };

    /**
     * Matches the returned payload against the transaction string sent with launchPurchaseFlow.
     */
    private boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return mPayload.equals(payload);
    }

    // Listener that's called when we finish consuming item
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Only logs the outcome; a failed consume is not reported to native code.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (!result.isSuccess()) {
                Log.d(TAG, "Error while consuming: " + result);

            }
            Log.d(TAG, "End consumption flow.");

        }
    };

    /**
     * The item whose purchase flow is in progress, read by the purchase callback.
     */
    private ItemBillingModel mItemPurchse;
    private int mTypePurchase;

    /**
     * When a flow is already running, the new item is rejected with state 0; otherwise its state
     * is set to State_SUCCESS and its transaction becomes the payload.
     */
    private void purchaseItem(ItemBillingModel item) {

        Log.d("gogun Purchase", "purcahse");
        if (mIsProcess) {
            wapperOnpurchase(item.getType(), 0, item.getTransaction(), item.getSku());
        }
        else {
            mItemPurchse = item;
            item.setState(State_SUCCESS);
            purchaseItem(item.getSku(), item.getTransaction());
        }
    }

    private String mPayload = "";

    /**
     * On an emulator or rooted device it shows a toast on the UI thread, launches nothing, leaves
     * mIsProcess unchanged and reports nothing.
     */
    private void purchaseItem(String sku, String payload) {
        Log.d("gogun Purchase", "purcahse");
        if (mIsProcess) {
            wapperOnpurchase(mItemPurchse.getType(), 0, mItemPurchse.getTransaction(), mItemPurchse.getSku());
        }
        else {
            if (DeviceUtil.checkEmuDevice() || DeviceUtil.isDeviceRooted()) {
                mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(mContext, mContext.getString(R.string.not_suport_iap), Toast.LENGTH_LONG).show();
                    }
                });
            }
            else {
                mPayload = payload;
                mIsProcess = true;
                // The result returns through onActivityResult with RC_REQUEST, which triggers
                // mPurchaseFinishedListener.
                mHelper.launchPurchaseFlow(mContext, sku, RC_REQUEST, mPurchaseFinishedListener, payload);
            }
        }
    }

    /**
     * Writes five fields per item, each followed by prefix; transaction "42", sku "gem", state 3,
     * purchase text P and type 2 give "42prefixmp;gemprefixmp;3prefixmp;Pprefixmp;2prefixmp;".
     */
    private void saveData() {
        String s = "";
        for (int i = 0; i < mListItem.size(); i++) {
            s += mListItem.get(i).getTransaction() + prefix;
            s += mListItem.get(i).getSku() + prefix;
            s += mListItem.get(i).getState() + prefix;
            s += mListItem.get(i).getPurchase().toString() + prefix;
            s += mListItem.get(i).getType() + prefix;
        }
        mPreference.setListPuchase(s);
    }

    private void loadData() {
        try {
            mListItem.clear();
            String ldata = mPreference.getListPuchase();
            // String.split drops trailing empty strings, so well-formed data yields a multiple of
            // five entries; any other count leaves the list empty.
            String[] arr = ldata.split(prefix);
            if (arr == null || arr.length % 5 != 0) {

            }
            else {
                for (int i = 0; i < arr.length;) {
                    String id = arr[i++];
                    String idItm = arr[i++];
                    int state = Integer.parseInt(arr[i++]);

                    ItemBillingModel item = new ItemBillingModel();
                    item.setTransaction(id);
                    item.setSku(idItm);
                    item.setState(state);
                    // Rebuilds each Purchase from the stored text.
                    item.setPurchase(new Purchase(arr[i++]));
                    item.setType(Integer.parseInt(arr[i++]));
                    mListItem.add(item);
                }
            }

            mListNoConsume.clear();
            // The non-consumed list is read from its own preference value in the same five-field
            // format.
            ldata = mPreference.getListPuchaseNC();
            arr = ldata.split(prefix);
            if (arr == null || arr.length % 5 != 0) {

            }
            else {
                for (int i = 0; i < arr.length;) {
                    String id = arr[i++];
                    String idItm = arr[i++];
                    int state = Integer.parseInt(arr[i++]);

                    ItemBillingModel item = new ItemBillingModel();
                    item.setTransaction(id);
                    item.setSku(idItm);
                    item.setState(state);
                    item.setPurchase(new Purchase(arr[i++]));
                    item.setType(Integer.parseInt(arr[i++]));
                    mListNoConsume.add(item);
                }
            }

            // Replays a success report for each restored item; a parse error earlier jumps to the
            // catch and skips this replay.
            if (mListItem != null) {
                for (ItemBillingModel it : mListItem) {
                    wapperOnpurchase(it.getType(), 1, it.getTransaction(), it.getSku());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ItemBillingModel> getListItem() {
        return mListItem;
    }

    /**
     * compareTo returning 0 means the strings are equal, so both sku and payload must match
     * exactly.
     */
    private boolean checkInListNoConsume(String sku, String dplayload) {
        for (int i = 0; i < mListNoConsume.size(); i++) {
            if (mListNoConsume.get(i).getPurchase().getSku().compareTo(sku) == 0
                    && mListNoConsume.get(i).getPurchase().getDeveloperPayload().compareTo(dplayload) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Type 0 uses the current time in milliseconds as transaction and payload and is not consumed.
     */
    public static void purchase(String sku) {
        mInstance.mTypePurchase = 0;
        ItemBillingModel m = new ItemBillingModel();
        m.setType(0);
        m.setTransaction("" + System.currentTimeMillis());
        m.setSku(sku);
        getInstance().purchaseItem(m);
    }

    /**
     * Type 1 uses a timestamp transaction and is consumed after a successful purchase.
     */
    public static void purchaseWithConsume(String sku) {
        mInstance.mTypePurchase = 1;
        ItemBillingModel m = new ItemBillingModel();
        m.setType(1);
        m.setTransaction("" + System.currentTimeMillis());
        m.setSku(sku);
        getInstance().purchaseItem(m);
    }

    /**
     * Type 2 takes the transaction id from the caller, is kept in both lists and is not consumed.
     */
    public static void purchaseServer(String sku, String transId) {
        mInstance.mTypePurchase = 2;
        ItemBillingModel m = new ItemBillingModel();
        m.setType(2);
        m.setTransaction(transId);
        m.setSku(sku);
        getInstance().purchaseItem(m);
    }

    /**
     * Type 3 takes the caller's transaction id, is stored in mListItem and is consumed after
     * success.
     */
    public static void purchaseWithConsumeServer(String sku, String transId) {
        mInstance.mTypePurchase = 3;
        ItemBillingModel m = new ItemBillingModel();
        m.setType(3);
        m.setTransaction(transId);
        m.setSku(sku);
        getInstance().purchaseItem(m);
    }
    
    /**
     * Suppresses every report on emulator or rooted devices.
     */
    private void wapperOnpurchase(int type, int state, String transId, String sku){
        if (DeviceUtil.checkEmuDevice() || DeviceUtil.isDeviceRooted()) {
            return;
        }
        onPurchase( type,  state,  transId,  sku);
    }
    
    /**
     * Implemented in a native library; the code passes state 1 on success and 0 on failure or
     * rejection.
     */
    public native void onPurchase(int type, int state, String transId, String sku);
    

}
