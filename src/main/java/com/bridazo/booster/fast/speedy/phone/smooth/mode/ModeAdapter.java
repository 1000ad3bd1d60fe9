/*
 * Binds each ModeItem to a grid cell built from item_view_mode. Each mode string becomes a
 * localized label. The label's color and selected state depend on two public fields, enabled and
 * selectedMode, which the owner sets and then applies by calling notifyDataSetChanged.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.mode;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ironsource.sdk.mediation.R;

import model.ModeItem;

import util.AppContext;

import java.util.ArrayList;

public class ModeAdapter extends BaseQuickAdapter<ModeItem, BaseViewHolder> {
    /**
     * Compared with TextUtils.equals, so while this is null no item with a non-null mode is
     * highlighted.
     */
    public String selectedMode;
    public boolean enabled = true;

    public ModeAdapter(ArrayList<ModeItem> list) {
        super(R.layout.item_view_mode, list);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, ModeItem modeItem) {
        ImageView imageView = baseViewHolder.getView(R.id.iv);
        TextView textView = baseViewHolder.getView(R.id.tv);
        // The match is exact and case-sensitive. Any string not listed, such as "AUTO" or "udp",
        // falls through to R.string.auto.
        textView.setText(TextUtils.equals(modeItem.mode, "OPEN") ? R.string.open : TextUtils.equals(modeItem.mode, "UDP") ? R.string.udp : TextUtils.equals(modeItem.mode, "TCP") ? R.string.tcp : TextUtils.equals(modeItem.mode, "XUDP") ? R.string.x_udp : TextUtils.equals(modeItem.mode, "XTCP") ? R.string.x_tcp : TextUtils.equals(modeItem.mode, "IKEv2") ? R.string.ikev2 : TextUtils.equals(modeItem.mode, "VMESS") ? R.string.vmess : TextUtils.equals(modeItem.mode, "DProxy") ? R.string.dproxy : TextUtils.equals(modeItem.mode, "DHProxy") ? R.string.dhproxy : TextUtils.equals(modeItem.mode, "DSS") ? R.string.dss : TextUtils.equals(modeItem.mode, "WG") ? R.string.wireguard : TextUtils.equals(modeItem.mode, "NUT") ? R.string.nutai : TextUtils.equals(modeItem.mode, "Trojan") ? R.string.trojan : R.string.auto);
        textView.setEnabled(enabled);
        // There are four color cases: enabled and selected gives white, enabled and not selected
        // gives the secondary text color, disabled and selected gives colorDisabledText, and
        // disabled and not selected gives colorDetailDisabledText.
        if (enabled) {
            if (TextUtils.equals(selectedMode, modeItem.mode)) {
                textView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.white));
            } else {
                textView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.colorSecondaryText));
            }
        } else if (TextUtils.equals(selectedMode, modeItem.mode)) {
            textView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.colorDisabledText));
        } else {
            textView.setTextColor(ContextCompat.getColor(AppContext.getApplication(), R.color.colorDetailDisabledText));
        }
        // The selected state follows selectedMode whether or not the adapter is enabled, so a
        // disabled row still marks its selected cell.
        textView.setSelected(TextUtils.equals(modeItem.mode, selectedMode));
    }
}
