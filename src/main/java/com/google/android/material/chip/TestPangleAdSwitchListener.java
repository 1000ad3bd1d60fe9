package com.google.android.material.chip;

import android.content.Context;
import android.widget.CompoundButton;

import com.bridazo.booster.fast.speedy.phone.all.R;

import prefs.Prefs;

/**
 * The app's checked-change listener, chosen by kind: 1 the debug screen's test-Pangle-ad
 * switch, saved under the key its string resource names.
 */
public final class TestPangleAdSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public TestPangleAdSwitchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 1: {
                Context context = (Context) target;
                Prefs.putBoolean(context.getString(R.string.pref_enable_test_pangle_ad), isChecked);
                return;
            }
            default:
                return;
        }
    }
}
