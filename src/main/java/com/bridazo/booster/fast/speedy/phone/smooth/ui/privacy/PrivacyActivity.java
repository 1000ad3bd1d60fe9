package com.bridazo.booster.fast.speedy.phone.smooth.ui.privacy;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ironsource.sdk.mediation.R;
import util.AppInfo;
import consent.PrivacyClickListener;
import com.mirarex.vpn.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {
    public TextView agreeButton;
    public final Handler handler = new Handler(Looper.myLooper());
    public ProgressBar progressBar;
    public View closeButton;

    public PrivacyActivity() {
        super(2131558443);
    }

    @Override
    public final void initViews() {
        getIntent().getAction();

        ((TextView) findViewById(2131363207)).setText(getString(2131952585, new Object[]{AppInfo.getAppName()}));
        TextView privacyText = (TextView) findViewById(2131363208);
        privacyText.setText(Html.fromHtml(getString(2131952586)));
        // The privacy text view itself is clickable, not just a link inside it.
        privacyText.setOnClickListener(new com.google.android.material.datepicker.PromoModeOrPrivacyClickListener(this, 8));
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.agreeButton = (TextView) findViewById(2131362102);
        this.agreeButton.setOnClickListener(new PrivacyClickListener(this, 1));
        this.closeButton = findViewById(2131362110);
        this.closeButton.setOnClickListener(new com.facebook.login.CloseOrShareClickListener(this, 11));
    }

    /**
     * Back presses are swallowed without calling super, so the system back key never closes this
     * screen; it can only be left through its own buttons.
     */
    @Override
    public final void onBackPressed() {
    }
}
