/*
 * Keeps one shared Play Billing client for the subscription pages and turns store answers into the
 * premium flags kept in EncryptedPrefs. initBillingClient builds the client and connects. Store
 * callbacks arrive off the main thread and are posted to a main-looper handler. Owned-purchase
 * queries go through BillingResponseListener and BillingResponseTask, while purchase-flow updates
 * go straight to BillingResponseTask; both end in processPurchases, which acknowledges, logs and
 * tells observers. The client must exist before queryPurchases, launchPurchase or launchUpgrade is
 * called, since those methods dereference it without a check; refreshPurchases builds it when
 * needed.
 */
package billing;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import analytics.Analytics;
import iap.PurchaseObserver;
import prefs.secure.EncryptedPrefs;
import connection.ConnectionStateHolder;
import util.AppContext;

public final class BillingManager implements PurchasesUpdatedListener, BillingClientStateListener, AcknowledgePurchaseResponseListener {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static BillingManager instance;
    /**
     * Set by queryPurchases and cleared when BillingResponseTask handles the query answer; while
     * it is true, further queries are dropped rather than queued.
     */
    public volatile boolean queryInProgress;
    /**
     * Copied from the latest queryPurchases call; BillingResponseTask reads it to decide whether
     * to toast the restore result.
     */
    public boolean notifyUser;
    /**
     * Null until initBillingClient runs, and rebuilt there once it reaches CLOSED.
     */
    public BillingClient client;
    public final Application app;
    /**
     * Counts disconnects since the last initBillingClient; only the first two trigger a reconnect.
     */
    public int retryCount;
    /**
     * Store callbacks are posted here, so processPurchases and observer calls always run on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List cachedPurchases = new ArrayList();
    /**
     * The last full list given to processPurchases, including entries that are not in the
     * purchased state.
     */
    public final List<Purchase> purchases = new ArrayList();
    /**
     * Filled only for purchases this pass sends an acknowledgement for, keyed by their first
     * product id.
     */
    public final Map<String, Purchase> purchasesByProduct = new HashMap();
    /**
     * Observers to notify; addObserver keeps entries unique.
     */
    public final List<PurchaseObserver> listeners = new ArrayList();
    /** The six subscriptions the pages sell. */
    public static final String[] PRODUCT_IDS = {"vpn.subs.week01", "vpn.subs.week01.premium", "vpn.subs.month01",
            "vpn.subs.month01.premium", "vpn.subs.month12", "vpn.subs.month12.premium"};
    /** Their details, by product id, as the store answered them. */
    public final Map<String, ProductDetails> productDetails = new HashMap<>();
    /** A restore asked for while the client was not ready: its result is told once it is. */
    public boolean pendingNotify;

    /**
     * Starts a connection only when the client is not ready and not already connecting; its
     * outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected. Any exception,
     * including one from a client not yet built, is printed and swallowed.
     */
    public final void reconnect() {
        try {
            this.client.getConnectionState();
            if (!this.client.isReady()) {
                // Skipping CONNECTING avoids opening a second connection while one is still
                // pending.
                if (this.client.getConnectionState() != BillingClient.ConnectionState.CONNECTING) {
                    this.client.startConnection(this);
                    return;
                }
                return;
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public BillingManager() {
        this.app = AppContext.get();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Both caches are emptied even when the query is skipped, whether because the client is not
     * ready or because a query is already running. In that case they stay empty until the next
     * processPurchases runs.
     */
    public final void queryPurchases(boolean notifyUser) {
        this.purchases.clear();
        this.purchasesByProduct.clear();
        if (this.client.isReady() && !this.queryInProgress) {
            this.queryInProgress = true;
            this.notifyUser = notifyUser;
            // Subscriptions only; the answer reaches
            // BillingResponseListener.onQueryPurchasesResponse.
            this.client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), new BillingResponseListener(this));
        }
    }

    /**
     * Opens the store sheet for one product and offer. Null details return silently, and the
     * user's choice comes back through onPurchasesUpdated.
     */
    public final void launchPurchase(BillingClientActivity billingClientActivity, ProductDetails productDetails, String offerToken) {
        if (productDetails == null) {
            return;
        }
        final List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>(1);
        list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
        final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).build();
        this.client.launchBillingFlow(billingClientActivity, flowParams).getResponseCode();
    }

    /**
     * Rebuilds both caches from the store list. Each entry in the purchased state first wipes all
     * six stored product tokens and then stores its own token. With two purchased entries, for
     * example month01 then week01, only the week01 token survives. Entries in other states change
     * no stored flags.
     */
    public final void processPurchases(List<Purchase> list) {
        this.purchases.clear();
        this.purchasesByProduct.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Purchase purchase = (Purchase) it.next();
            // 1 = PURCHASED
            if (purchase != null && purchase.getPurchaseState() == 1) {
                String[] productIds = {"vpn.subs.week01", "vpn.subs.week01.premium", "vpn.subs.month01",
                        "vpn.subs.month01.premium", "vpn.subs.month12", "vpn.subs.month12.premium"};
                for (String productId : productIds) {
                    EncryptedPrefs.remove2(productId);
                }
                ConnectionStateHolder.get().getClass();
                // Premium on and ads off; nothing in this method ever switches premium back off.
                EncryptedPrefs.putBoolean2("is_vip", true);
                EncryptedPrefs.putBoolean2("key_show_ads", false);
                EncryptedPrefs.putBoolean2("key_show_ads", false);
                EncryptedPrefs.putEncryptedString((String) purchase.getProducts().get(0), purchase.getPurchaseToken());
            }
            Objects.toString(purchase);
            (purchase != null ? Integer.valueOf(purchase.getPurchaseState()) : "").toString();
            // 1 = PURCHASED
            if (purchase != null && purchase.getPurchaseState() == 1) {
                purchase.isAcknowledged();
                purchase.isAutoRenewing();
                // Already-acknowledged purchases skip both the acknowledgement and the analytics
                // event, so a restore query does not log the same sale again.
                if (!purchase.isAcknowledged() && this.client.isReady()) {
                    this.client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), this);
                    String str = purchase.getProducts().get(0);
                    if (TextUtils.equals(str, "vpn.subs.week01.premium")) {
                        // Each product maps to a fixed event name and amount; for example,
                        // month12.premium logs subs_year_premium_success at 79.99.
                        Analytics.logPurchaseEvent("subs_week_premium_success", 5.99d, str);
                    } else if (TextUtils.equals(str, "vpn.subs.month01.premium")) {
                        Analytics.logPurchaseEvent("subs_month_premium_success", 9.99d, str);
                    } else if (TextUtils.equals(str, "vpn.subs.month12.premium")) {
                        Analytics.logPurchaseEvent("subs_year_premium_success", 79.99d, str);
                    } else if (TextUtils.equals(str, "vpn.subs.week01")) {
                        Analytics.logPurchaseEvent("subs_week_trial_success", 5.99d, str);
                    } else if (TextUtils.equals(str, "vpn.subs.month01")) {
                        Analytics.logPurchaseEvent("subs_month_trial_success", 9.99d, str);
                    } else if (TextUtils.equals(str, "vpn.subs.month12")) {
                        Analytics.logPurchaseEvent("subs_year_trial_success", 79.99d, str);
                    }
                    this.purchasesByProduct.put(str, purchase);
                    Iterator<PurchaseObserver> it2 = this.listeners.iterator();
                    while (it2.hasNext()) {
                        // Observers receive the whole map after each insertion, so two newly
                        // acknowledged purchases notify them twice.
                        it2.next().onPurchaseMapChanged(this.purchasesByProduct);
                    }
                }
            }
        }
        // The full list is stored, including pending entries, before observers are told.
        this.purchases.addAll(list);
        Iterator<PurchaseObserver> it3 = this.listeners.iterator();
        while (it3.hasNext()) {
            it3.next().onPurchasesChanged(this.purchases);
        }
    }
    @Override
    public final void onPurchasesUpdated(final BillingResult result, final List purchases) {
        // Handled as mode 0 of BillingResponseTask on the main thread.
        this.handler.post(new BillingResponseTask(this, result, purchases, 0));
    }

    @Override
    public final void onBillingSetupFinished(final BillingResult result) {
        // The setup result is handed to the main handler, wrapped with the code 20.
        this.handler.post(new com.unity3d.services.ads.a_2(20, this, result));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // After the third disconnect no further reconnects happen until initBillingClient resets
        // the count.
        this.retryCount++;
        if (this.retryCount < 3) {
            reconnect();
        }
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The acknowledgement outcome is read and then discarded; nothing here retries on failure.
        billingResult.getResponseCode();
    }

    public final void initBillingClient() {
        BillingClient billingClient = this.client;
        // A client in the CLOSED state cannot be reconnected, so a new client is built in its
        // place.
        if (billingClient == null || billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
            this.client = BillingClient.newBuilder(this.app).setListener(this).enablePendingPurchases().build();
        }
        // Resetting here grants another two automatic reconnects.
        this.retryCount = 0;
        reconnect();
    }

    /** Whether the user has premium: the purchase state that processPurchases stores (is_vip). */
    public final boolean isSupported() {
        return EncryptedPrefs.getBoolean("is_vip", false);
    }

    /** Asks the store again for the owned purchases; sets the client up first when it is not ready. */
    public final void refreshPurchases(boolean notifyUser) {
        if (this.client != null && this.client.isReady()) {
            queryPurchases(notifyUser);
            return;
        }
        this.pendingNotify = notifyUser;
        initBillingClient();
    }

    public final void addObserver(PurchaseObserver observer) {
        // Duplicates are detected by equals and ignored.
        if (!this.listeners.contains(observer)) {
            this.listeners.add(observer);
        }
    }

    public final void removeObserver(PurchaseObserver observer) {
        // Removing an observer that was never added changes nothing.
        this.listeners.remove(observer);
    }

    /**
     * Replaces the subscription held by purchase with the given product and offer. Null details
     * return silently, and purchase must not be null because its token is read.
     */
    public final void launchUpgrade(BillingClientActivity billingClientActivity, Purchase purchase, ProductDetails productDetails, String offerToken) {
        if (productDetails == null) {
            return;
        }
        final List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>(1);
        list.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).setOfferToken(offerToken).build());
        final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(list).setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(purchase.getPurchaseToken()).setSubscriptionReplacementMode(5).build()).build();
        this.client.launchBillingFlow(billingClientActivity, flowParams).getResponseCode();
    }
}
