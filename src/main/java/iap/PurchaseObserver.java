package iap;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.Map;

/**
 * Hears BillingManager's purchase state: the whole list after each query or purchase, and the
 * product-id map of the purchases that were just bought (empty after a restore that finds none).
 */
public interface PurchaseObserver {
    void onPurchasesChanged(List<Purchase> purchases);

    void onPurchaseMapChanged(Map<String, Purchase> purchasesByProduct);
}
