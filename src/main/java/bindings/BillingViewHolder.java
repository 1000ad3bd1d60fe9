/*
 * A hand-written view binding for the billing layout. bind resolves the pager, the close and help
 * controls, three IapSkuItemWeek plan rows and the buy, restore and manage buttons once from the
 * inflated root. No lookup is checked, so an id absent from the layout gives a null field, and a
 * view of another type throws ClassCastException during bind.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.free.master.iap.view.IapSkuItemWeek;

/** The views of BillingClientActivity (activity_billing_client), found by id. */
public final class BillingViewHolder {
    public final View root;
    public final ViewPager pager;
    public final ImageView closeButton;
    public final TextView helpButton;
    public final IapSkuItemWeek primaryItem;
    public final IapSkuItemWeek secondaryItem;
    public final IapSkuItemWeek weekItem;
    public final Button buyButton;
    public final TextView restoreButton;
    public final TextView manageButton;

    private BillingViewHolder(View root) {
        this.root = root;
        pager = root.findViewById(R.id.billing_pager);
        closeButton = root.findViewById(R.id.billing_close);
        helpButton = root.findViewById(R.id.billing_help);
        // The three plan rows share one view class and differ only by id.
        primaryItem = root.findViewById(R.id.billing_item_primary);
        secondaryItem = root.findViewById(R.id.billing_item_secondary);
        weekItem = root.findViewById(R.id.billing_item_week);
        buyButton = root.findViewById(R.id.billing_buy);
        restoreButton = root.findViewById(R.id.billing_restore);
        manageButton = root.findViewById(R.id.billing_manage);
    }

    public static BillingViewHolder bind(View root) {
        return new BillingViewHolder(root);
    }
}
