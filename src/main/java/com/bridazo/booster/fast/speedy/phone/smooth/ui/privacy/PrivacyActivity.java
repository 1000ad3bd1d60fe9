/*
 * Shows a privacy screen whose layout is passed to the base activity. initViews fills a title
 * formatted with the app name and an HTML-rendered privacy text. It then attaches click listeners,
 * each given this activity, to that text, the agree button and the close view. The back key is
 * swallowed, so the screen is left through those controls.
 */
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
        super(R.layout.activity_privacy);
    }

    @Override
    public final void initViews() {
        getIntent().getAction();

        ((TextView) findViewById(R.id.privacy_title)).setText(getString(R.string.privacy_title, new Object[]{AppInfo.getAppName()}));
        TextView privacyText = findViewById(R.id.privacy_text);
        // Html.fromHtml turns the markup in the string resource into styled text, so tags in the
        // resource render instead of showing literally.
        privacyText.setText(Html.fromHtml(getString(R.string.privacy_text)));
        privacyText.setOnClickListener(new com.google.android.material.datepicker.PromoModeOrPrivacyClickListener(this, 8));
        this.progressBar = findViewById(R.id.progressBar);
        this.agreeButton = findViewById(R.id.privacy_agree);
        // The agree and close listeners get this activity, so they can act on it, for example by
        // finishing it.
        this.agreeButton.setOnClickListener(new PrivacyClickListener(this, 1));
        this.closeButton = findViewById(R.id.privacy_close);
        this.closeButton.setOnClickListener(new com.facebook.login.CloseOrShareClickListener(this, 11));
    }

    /**
     * Empty body with no super call, so the system back key never finishes this screen.
     */
    @Override
    public final void onBackPressed() {
    }
}
