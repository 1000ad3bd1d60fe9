package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen. connectModes holds the connect modes in the order of the mode spinner,
 * which ConnectModeSpinnerListener indexes by position.
 */
public class SettingsActivity extends BaseActivity {

    public final List<String> connectModes = new ArrayList<>();

    public SettingsActivity() {
        super(R.layout.activity_settings);
    }
}
