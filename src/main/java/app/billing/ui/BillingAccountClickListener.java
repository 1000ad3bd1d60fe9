/*
 * Click handler for the billing account screen, with the action fixed at construction: 0 closes
 * the screen, 1 shows the progress bar and asks BillingManager to refresh purchases, and any other
 * value opens the store subscription page.
 */
package app.billing.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirarex.vpn.free.master.iap.activity.BillingAccountActivity;

import billing.BillingManager;

import bindings.BillingUiState;

public final class BillingAccountClickListener implements View.OnClickListener {
    public final int action;
    public final BillingAccountActivity activity;

    public BillingAccountClickListener(BillingAccountActivity billingAccountActivity, int action) {
        this.action = action;
        this.activity = billingAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1: {
                BillingUiState binding = activity.binding;
                // Progress appears before refreshPurchases(true) runs; nothing in this handler
                // hides it again.
                binding.progressBar.setVisibility(View.VISIBLE);
                BillingManager.getInstance().refreshPurchases(true);
                return;
            }
            default: {
                // Opens the Play Store subscription page, narrowed to the SKU when one is known.
                String skuId = activity.skuId;
                // Example: with skuId set, the query becomes sku=<skuId>&package=<this app's
                // package name>; with null, the general subscriptions page opens.
                String url = skuId == null ? "https://play.google.com/store/account/subscriptions"
                        : String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        skuId, activity.getApplicationContext().getPackageName());
                // ACTION_VIEW with an https URI lets the system pick an app that can open the
                // link.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
