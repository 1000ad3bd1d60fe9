package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import android.app.Dialog;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

/** The menu screen. dialog keeps the rate dialog the menu shows. */
public class MenuActivity extends BaseActivity {

    public static int initMarker;

    public Dialog dialog;

    public MenuActivity() {
        super(R.layout.activity_menu);
    }

}
