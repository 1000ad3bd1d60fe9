package com.mirarex.vpn.free.master.iap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One plan row of the billing page. The active row is the one the buy button buys; it shows as
 * selected.
 */
public final class IapSkuItemWeek extends LinearLayout {
    public boolean active;

    public IapSkuItemWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setItemActive(boolean active) {
        this.active = active;
        setSelected(active);
    }
}
