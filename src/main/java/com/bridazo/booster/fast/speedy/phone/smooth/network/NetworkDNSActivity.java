package com.bridazo.booster.fast.speedy.phone.smooth.network;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

/**
 * The network dns tool, opened from the home and report screens' network menu.
 */
public class NetworkDNSActivity extends BaseActivity {

    public NetworkDNSActivity() {
        super(R.layout.activity_network_dns);
    }
}
