/*
 * Carries one billing answer onto the main thread and applies it. Mode 0 handles a purchase-flow
 * update: on success it passes the list to processPurchases, and on a user cancel it shows a
 * toast. Any other mode handles an owned-purchase query answer: it clears the query guard and, on
 * OK, either processes the list or resets the stored subscription state.
 */
package billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.bridazo.booster.fast.speedy.phone.smooth.R;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import iap.PurchaseObserver;
import prefs.secure.EncryptedPrefs;
import connection.ConnectionStateHolder;
import util.AppContext;
import util.ToastUtils;

public final class BillingResponseTask implements Runnable {
    public final BillingManager manager;
    public final BillingResult result;
    public final List purchases;
    /**
     * 0 comes from onPurchasesUpdated and 1 from BillingResponseListener; any non-zero value takes
     * the query branch.
     */
    public final int mode;

    public BillingResponseTask(BillingManager manager, BillingResult result, List purchases, int mode) {
        this.mode = mode;
        this.manager = manager;
        this.result = result;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                BillingResult bilRes = this.result;
                BillingManager m = this.manager;
                m.getClass();
                // Errors, and an OK answer with a null list, end here; only USER_CANCELED produces
                // visible feedback.
                if (bilRes.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                    //Handle any other error codes.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        ToastUtils.showToast(AppContext.get(), R.string.billing_purchase_cancelled);
                    }
                } else {
                    m.processPurchases(purchases);
                }
                return;
            }
            default: {
                BillingResult result = this.result;
                BillingManager manager = this.manager;
                List purchaseList = this.purchases;
                manager.getClass();
                result.getResponseCode();
                result.getDebugMessage();
                Objects.toString(purchaseList);
                // Cleared before the result is checked, so a failed query still lets later queries
                // run. A non-OK answer changes nothing else, and stored premium flags keep their
                // previous values.
                manager.queryInProgress = false;
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // On OK the list is assumed non-null, since it is dereferenced without a
                    // check.
                    if (!purchaseList.isEmpty()) {
                        // processPurchases only ever turns premium on. A list holding only pending
                        // purchases therefore leaves the stored state as it was, yet the found
                        // toast still shows.
                        manager.processPurchases(purchaseList);
                        if (manager.notifyUser) {
                            ToastUtils.showToast(AppContext.get(), R.string.billing_restore_found);
                        }
                    } else {
                        // Nothing owned: reset the subscription state
                        manager.purchases.clear();
                        // Observers are then given the emptied list and map.
                        manager.purchasesByProduct.clear();
                        Iterator it2 = manager.listeners.iterator();
                        while (it2.hasNext()) {
                            ((PurchaseObserver) it2.next()).onPurchasesChanged(manager.purchases);
                        }
                        Iterator it3 = manager.listeners.iterator();
                        while (it3.hasNext()) {
                            ((PurchaseObserver) it3.next()).onPurchaseMapChanged(manager.purchasesByProduct);
                        }
                        ConnectionStateHolder.get().getClass();
                        // Premium off and ads back on, followed by removal of every stored product
                        // token.
                        EncryptedPrefs.putBoolean2("is_vip", false);
                        EncryptedPrefs.putBoolean2("key_show_ads", true);
                        EncryptedPrefs.putBoolean2("key_show_ads", true);
                        String[] productIds = {"vpn.subs.week01", "vpn.subs.week01.premium", "vpn.subs.month01",
                                "vpn.subs.month01.premium", "vpn.subs.month12", "vpn.subs.month12.premium"};
                        for (String remove : productIds) {
                            EncryptedPrefs.remove2(remove);
                        }
                        if (manager.notifyUser) {
                            ToastUtils.showToast(AppContext.get(), R.string.billing_restore_none);
                        }
                    }
                }
            }
        }
    }
}
