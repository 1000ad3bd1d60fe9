/*
 * Click handler for the subscription purchase screen, one instance per button, with the action
 * code chosen at construction. Code 0 closes the page, 1 logs an analytics event and buys
 * whichever plan is selected, 2 refreshes purchases, 3 to 5 select or buy the weekly, secondary
 * and primary plans, 6 shows help, and any other code opens the store subscription page. Plan
 * selection lives in the active flags of the three item views held in the activity's binding.
 */
package app.billing.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;
import com.mirarex.vpn.free.master.iap.view.IapSkuItemWeek;

import billing.BillingManager;

import bindings.BillingViewHolder;

import analytics.Analytics;

public final class BillingClientClickListener
        implements View.OnClickListener {
    public final int action;
    public final BillingClientActivity activity;
    public BillingClientClickListener(BillingClientActivity billingClientActivity, int action) {
        this.action = action;
        this.activity = billingClientActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // showExitOffer is called only for a user without premium (isSupported), and the
                // page closes on every branch.
                if (BillingManager.getInstance().isSupported()) {
                    activity.closePage();
                } else if (activity.showExitOffer()) {
                    activity.closePage();
                } else {
                    activity.closePage();
                }
                return;
            case 1: {
                Analytics.logEvent("subs_click_get_premium");
                BillingViewHolder binding = activity.binding;
                // Checked in the order primary, secondary, weekly, so weekly is bought whenever
                // neither other item is active, including when nothing is selected.
                if (binding.primaryItem.active) {
                    activity.buyPrimary();
                } else if (binding.secondaryItem.active) {
                    activity.buySecondary();
                } else {
                    activity.buyWeekly();
                }
                return;
            }
            case 2:
                // Passes true to refreshPurchases, as the account screen's refresh button does.
                BillingManager.getInstance().refreshPurchases(true);
                return;
            case 3: {
                // A second tap on the selected item buys it; otherwise it becomes the selection.
                IapSkuItemWeek weekItem = activity.binding.weekItem;
                if (weekItem.active) {
                    activity.buyWeekly();
                } else {
                    // The tapped item is set and the other two cleared, leaving one active plan
                    // for get premium (action 1) to buy.
                    weekItem.setItemActive(true);
                    activity.binding.primaryItem.setItemActive(false);
                    activity.binding.secondaryItem.setItemActive(false);
                }
                return;
            }
            // Same select-or-buy toggle as the weekly item, applied to the secondary plan.
            case 4: {
                BillingViewHolder binding = activity.binding;
                if (binding.secondaryItem.active) {
                    activity.buySecondary();
                } else {
                    binding.weekItem.setItemActive(false);
                    activity.binding.primaryItem.setItemActive(false);
                    activity.binding.secondaryItem.setItemActive(true);
                }
                return;
            }
            // Same select-or-buy toggle, applied to the primary plan.
            case 5: {
                BillingViewHolder binding = activity.binding;
                if (binding.primaryItem.active) {
                    activity.buyPrimary();
                } else {
                    binding.weekItem.setItemActive(false);
                    activity.binding.primaryItem.setItemActive(true);
                    activity.binding.secondaryItem.setItemActive(false);
                }
                return;
            }
            case 6:
                activity.showHelp();
                return;
            // Builds the same URL as the account screen: narrowed to skuId and the package name
            // when skuId is set, the plain subscriptions page otherwise.
            default: {
                String skuId = activity.skuId;
                String url = skuId == null ? "https://play.google.com/store/account/subscriptions"
                        : String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s",
                        skuId, activity.getApplicationContext().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
