/*
 * Reads the current location from ConnectionStateHolder when the view is created and on each
 * refresh call. A missing location, or one with an empty name, shows the auto text with no flag.
 * Otherwise the view shows the name with its country flag at the start.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import connection.ConnectionStateHolder;

/**
 * The connect screen's server row: the chosen location with its flag; tapping it opens the list.
 */
public class CurrentServerView extends AppCompatTextView {

    public CurrentServerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            refresh();
        }
    }

    public void refresh() {
        LocationBean location = ConnectionStateHolder.getInstance().getCurrentLocation();
        if (location == null || TextUtils.isEmpty(location.getLocationName())) {
            setText(R.string.current_server_auto);
            // The zeros clear any flag left from an earlier refresh.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            return;
        }
        setText(location.getLocationName());
        int flag = location.getCountryFlagResId();
        // A flag id of 0 draws no drawable, which looks the same as the cleared case.
        setCompoundDrawablesRelativeWithIntrinsicBounds(flag, 0, 0, 0);
        // Padding is set only in this branch, so the auto branch keeps whatever padding was set
        // before.
        setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.abc_control_padding_material));
    }
}
