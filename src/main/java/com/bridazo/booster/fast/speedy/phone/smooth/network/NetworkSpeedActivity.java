package com.bridazo.booster.fast.speedy.phone.smooth.network;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

/**
 * The network speed tool, opened from the home and report screens' network menu.
 */
public class NetworkSpeedActivity extends BaseActivity {

    public NetworkSpeedActivity() {
        super(R.layout.activity_network_speed);
    }
}
