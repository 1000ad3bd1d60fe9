/*
 * Shows the user's subscription state. It binds the layout, gives the back, restore and manage
 * buttons one shared click listener told apart by index, and registers with the BillingManager
 * singleton as a purchase observer. The current purchases are drawn at once during setup and again
 * on each change, and onDestroy unregisters. The owned purchase chooses the plan label and the
 * start date, and its product id stays in skuId.
 */
package com.mirarex.vpn.free.master.iap.activity;

import android.view.View;

import com.android.billingclient.api.Purchase;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.billing.ui.BillingAccountClickListener;
import billing.BillingManager;
import bindings.BillingUiState;
import iap.PurchaseObserver;

/** The user's subscription: plan and start date, restore, and the store's subscriptions page. */
public final class BillingAccountActivity extends BaseActivity implements PurchaseObserver {
    /**
     * Built once at class load with the default locale, so a later change of locale does not
     * affect it.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public BillingUiState binding;
    /** The product of the owned subscription; null if none. */
    public String skuId;

    public BillingAccountActivity() {
        super(R.layout.activity_billing_account);
    }

    @Override
    public void initViews() {
        binding = BillingUiState.bind(findViewById(android.R.id.content));
        binding.backButton.setOnClickListener(new BillingAccountClickListener(this, 0));
        binding.restoreButton.setOnClickListener(new BillingAccountClickListener(this, 1));
        binding.manageButton.setOnClickListener(new BillingAccountClickListener(this, 2));
        BillingManager manager = BillingManager.getInstance();
        manager.addObserver(this);
        // Draws the purchases already known, so the screen does not wait for the next change.
        onPurchasesChanged(manager.purchases);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().removeObserver(this);
    }

    @Override
    public void onPurchasesChanged(List<Purchase> purchases) {
        // The bar is hidden on every call, whether or not a subscription is owned.
        binding.progressBar.setVisibility(View.GONE);
        Purchase owned = BillingClientActivity.ownedPurchase(purchases);
        if (owned == null) {
            skuId = null;
            binding.planText.setText(R.string.billing_account_none);
            binding.sinceText.setText("");
            return;
        }
        skuId = owned.getProducts().get(0);
        // The label comes from the product prefix: "vpn.subs.week01" or its ".premium" form gives
        // week, "vpn.subs.month12…" gives year, and anything else, such as "vpn.subs.month01",
        // gives month.
        binding.planText.setText(skuId.startsWith("vpn.subs.week01") ? R.string.billing_plan_week
                : skuId.startsWith("vpn.subs.month12") ? R.string.billing_plan_year : R.string.billing_plan_month);
        binding.sinceText.setText(getString(R.string.billing_account_since, dateFormat.format(new Date(owned.getPurchaseTime()))));
    }

    @Override
    public void onPurchaseMapChanged(Map<String, Purchase> purchasesByProduct) {
    }
}
