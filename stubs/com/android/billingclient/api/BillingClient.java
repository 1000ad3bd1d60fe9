// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing), which needs the
// Play Store service. It always answers unpaid: no purchases, and every launched flow ends USER_CANCELED.
// Only a test's own call (scriptPurchase / scriptOwnedPurchases) makes it report a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class ProductType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;
    }

    /** Test-only: what the next launchBillingFlow reports (null: USER_CANCELED). */
    private static List<Purchase> nextFlowPurchases;
    /** Test-only: what the next queryPurchasesAsync reports (null: no purchases). */
    private static List<Purchase> nextOwnedPurchases;

    /** Test-only: the next launchBillingFlow ends OK with this purchase instead of USER_CANCELED. */
    public static void scriptPurchase(Purchase purchase) {
        nextFlowPurchases = new ArrayList<>(Collections.singletonList(purchase));
    }

    /** Test-only: the next queryPurchasesAsync reports these purchases as owned. */
    public static void scriptOwnedPurchases(Purchase... purchases) {
        nextOwnedPurchases = new ArrayList<>(Arrays.asList(purchases));
    }

    /** Test-only: drops any scripted answer, back to unpaid. */
    public static void resetScripts() {
        nextFlowPurchases = null;
        nextOwnedPurchases = null;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesListener = listener;
    }

    public boolean isReady() {
        return state == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return state;
    }

    /** Connects asynchronously; the listener hears OK on the main looper. */
    public void startConnection(final BillingClientStateListener listener) {
        if (state != ConnectionState.CONNECTED) {
            state = ConnectionState.CONNECTING;
        }
        main.post(() -> {
            if (state == ConnectionState.CLOSED) {
                return;
            }
            state = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
        });
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        final List<Purchase> owned = nextOwnedPurchases != null ? nextOwnedPurchases : new ArrayList<>();
        nextOwnedPurchases = null;
        post(() -> listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), owned));
    }

    /** Answers one plain ProductDetails per asked product, built from its id and type. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        final List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            details.add(new ProductDetails(product.productId, product.productType));
        }
        post(() -> listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), details));
    }

    /** The flow "opens" (OK is returned); its outcome reaches the PurchasesUpdatedListener later. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        final List<Purchase> bought = nextFlowPurchases;
        nextFlowPurchases = null;
        if (bought != null) {
            post(() -> purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), bought));
        } else {
            post(() -> purchasesListener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null));
        }
        return BillingResult.of(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final int code = isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
        post(() -> listener.onAcknowledgePurchaseResponse(BillingResult.of(code)));
    }

    private void post(Runnable r) {
        main.post(r);
    }
}
