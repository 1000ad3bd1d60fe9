package com.unity3d.services.ads;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

import billing.BillingManager;
import billing.BillingResponseListener;

/**
 * BillingManager's posted steps, by kind: 20 the setup result (OK: ask for the details of the six
 * subscriptions and for the owned purchases), 21 the product details (kept by product id).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final BillingManager manager;
    public final Object arg;

    public a_2(int kind, BillingManager manager, Object arg) {
        this.kind = kind;
        this.manager = manager;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20: {
                BillingResult result = (BillingResult) arg;
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    return;
                }
                List<QueryProductDetailsParams.Product> products = new ArrayList<>();
                for (String productId : BillingManager.PRODUCT_IDS) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS).build());
                }
                manager.client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                        new BillingResponseListener(manager));
                // A restore asked for before the client was ready reports its result now.
                boolean notify = manager.pendingNotify;
                manager.pendingNotify = false;
                manager.queryPurchases(notify);
                return;
            }
            default: {
                List list = (List) arg;
                for (Object item : list) {
                    ProductDetails details = (ProductDetails) item;
                    manager.productDetails.put(details.getProductId(), details);
                }
                return;
            }
        }
    }
}
