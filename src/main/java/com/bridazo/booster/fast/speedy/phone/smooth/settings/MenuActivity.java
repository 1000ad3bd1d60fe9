package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import android.app.Dialog;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import app.ui.listeners.MenuClickListener;

/** The menu screen. dialog keeps the rate dialog the menu shows. */
public class MenuActivity extends BaseActivity {

    public Dialog dialog;

    public MenuActivity() {
        super(R.layout.activity_menu);
    }

    /** An item's index here is its MenuClickListener kind; settings, the last, is the default kind. */
    @Override
    public void initViews() {
        int[] items = {R.id.menu_close, R.id.menu_account, R.id.menu_billing, R.id.menu_router, R.id.menu_feedback,
                R.id.menu_language, R.id.menu_rate, R.id.menu_share, R.id.menu_settings};
        for (int kind = 0; kind < items.length; kind++) {
            findViewById(items[kind]).setOnClickListener(new MenuClickListener(this, kind));
        }
    }

}
