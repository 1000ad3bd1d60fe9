package com.mirarex.vpn.free.master.iap.activity;

import android.app.AlertDialog;
import android.content.Intent;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import java.util.List;
import java.util.Map;

import app.billing.ui.BackPressHandler;
import app.billing.ui.BillingClientClickListener;
import app.billing.ui.BillingPagerAdapter;
import billing.BillingManager;
import bindings.BillingViewHolder;
import iap.PurchaseObserver;

/**
 * The subscription page: a pager of seven pages, three plans (primary = 12 months, secondary =
 * 1 month, week), buy, restore, help and the store's subscriptions page. Opened with extra
 * key_from (where the tap came from).
 */
public final class BillingClientActivity extends BaseActivity implements PurchaseObserver {
    /** The exit offer is made once per run. */
    public static boolean exitOfferShown;

    public BillingViewHolder binding;
    /** The product of the owned subscription, for the store's subscriptions page; null if none. */
    public String skuId;
    /** Pages are padded below the status bar when the page draws under it. */
    public boolean fullScreen;
    public String from;

    public BillingClientActivity() {
        super(R.layout.activity_billing_client);
    }

    @Override
    public void initViews() {
        from = getIntent().getStringExtra("key_from");
        binding = BillingViewHolder.bind(findViewById(android.R.id.content));
        binding.pager.setAdapter(new BillingPagerAdapter(this));
        binding.closeButton.setOnClickListener(new BillingClientClickListener(this, 0));
        binding.buyButton.setOnClickListener(new BillingClientClickListener(this, 1));
        binding.restoreButton.setOnClickListener(new BillingClientClickListener(this, 2));
        binding.weekItem.setOnClickListener(new BillingClientClickListener(this, 3));
        binding.secondaryItem.setOnClickListener(new BillingClientClickListener(this, 4));
        binding.primaryItem.setOnClickListener(new BillingClientClickListener(this, 5));
        binding.helpButton.setOnClickListener(new BillingClientClickListener(this, 6));
        binding.manageButton.setOnClickListener(new BillingClientClickListener(this, 7));
        binding.primaryItem.setItemActive(true);
        BillingManager manager = BillingManager.getInstance();
        manager.addObserver(this);
        onPurchasesChanged(manager.purchases);
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingManager.getInstance().removeObserver(this);
    }

    public final void closePage() {
        finish();
    }

    /**
     * Made once per run to a user without premium who closes the page: the page opens again as
     * an offer (key_from "exit_offer"). False when it was already made.
     */
    public final boolean showExitOffer() {
        if (exitOfferShown || "exit_offer".equals(from)) {
            return false;
        }
        exitOfferShown = true;
        Intent intent = new Intent(this, BillingClientActivity.class);
        intent.putExtra("key_from", "exit_offer");
        startActivity(intent);
        return true;
    }

    public final void showHelp() {
        new AlertDialog.Builder(this).setTitle(R.string.billing_help).setMessage(R.string.billing_help_message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public final void buyWeekly() {
        buy("vpn.subs.week01");
    }

    public final void buySecondary() {
        buy("vpn.subs.month01");
    }

    public final void buyPrimary() {
        buy("vpn.subs.month12");
    }

    /**
     * A first subscription buys the plan itself; a user who owns one switches to the plan's
     * ".premium" product (an upgrade of the owned purchase).
     */
    private void buy(String productId) {
        BillingManager manager = BillingManager.getInstance();
        Purchase owned = ownedPurchase(manager.purchases);
        ProductDetails details = manager.productDetails.get(owned == null ? productId : productId + ".premium");
        if (details == null) {
            return;
        }
        String offerToken = details.getSubscriptionOfferDetails().get(0).getOfferToken();
        if (owned == null) {
            manager.launchPurchase(this, details, offerToken);
        } else {
            manager.launchUpgrade(this, owned, details, offerToken);
        }
    }

    /** The first purchased (not pending) purchase, or null. */
    public static Purchase ownedPurchase(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // 1 = PURCHASED
            if (purchase != null && purchase.getPurchaseState() == 1) {
                return purchase;
            }
        }
        return null;
    }

    @Override
    public void onPurchasesChanged(List<Purchase> purchases) {
        Purchase owned = ownedPurchase(purchases);
        skuId = owned == null ? null : owned.getProducts().get(0);
    }

    /** A purchase just made: the page has done its work. */
    @Override
    public void onPurchaseMapChanged(Map<String, Purchase> purchasesByProduct) {
        if (!purchasesByProduct.isEmpty()) {
            closePage();
        }
    }
}
