package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

/** The about screen. */
public class AboutActivity extends BaseActivity {

    public static int initMarker;

    public AboutActivity() {
        super(R.layout.activity_about);
    }
}
