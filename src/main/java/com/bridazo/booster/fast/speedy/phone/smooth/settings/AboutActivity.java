package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import app.ui.listeners.AboutClickListener;
import app.ui.listeners.AboutLongClickListener;

/** The about screen. */
public class AboutActivity extends BaseActivity {

    public AboutActivity() {
        super(R.layout.activity_about);
    }

    /** Close, copy the user id, and a long press on the title opens the ad inspector. */
    @Override
    public void initViews() {
        findViewById(R.id.about_close).setOnClickListener(new AboutClickListener(this, 0));
        findViewById(R.id.about_copy_id).setOnClickListener(new AboutClickListener(this, 1));
        findViewById(R.id.about_title).setOnLongClickListener(new AboutLongClickListener(this, 0));
    }
}
