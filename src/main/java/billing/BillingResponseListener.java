/*
 * Receives the store's query answers off the main thread and posts them to BillingManager's main
 * handler. An owned-purchase answer becomes mode 1 of BillingResponseTask. A product-details
 * answer is forwarded, wrapped with the code 21, only when its response code is OK.
 */
package billing;

import com.alibaba.fastjson.JSON;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

// PurchasesResponseListener - to process query responses
// ProductDetailsResponseListener - to process query responses

public final class BillingResponseListener implements PurchasesResponseListener,
        ProductDetailsResponseListener {

    public final BillingManager manager;

    public BillingResponseListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, List productDetailsList) {
        // A failed product-details query is dropped without any notice.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            JSON.toJSONString(productDetailsList);
            manager.handler.post(new com.unity3d.services.ads.a_2(21, manager, productDetailsList));
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List purchases) {
        manager.handler.post(new BillingResponseTask(manager, result, purchases, 1));
    }
}
