/*
 * Shows a connection-failure screen with three HTML tips plus close and retry controls, each wired
 * to a listener that receives this activity. openServerList starts the server list with the extras
 * key_extra_show_close_ad and key_show_free_servers set to true. It then shows an interstitial for
 * the "vpn_conn" placement and finishes this screen from the ad's dismissed or closed callback.
 * Once an ad is shown it preloads further ads.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.report;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.facebook.internal.PromoShareOrCloseClickListener;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.list.ListActivity;
import ads.AdManager;
import callback.AdCallback;
import handlers.FailedClickListener;
import com.mirarex.vpn.base.BaseActivity;

public class FailedActivity extends BaseActivity {
    public FailedActivity() {
        super(R.layout.activity_failed);
    }

    @Override
    public final void initViews() {
        TextView reportText1 = findViewById(R.id.failed_tip_1);
        TextView reportText2 = findViewById(R.id.failed_tip_2);
        TextView reportText3 = findViewById(R.id.failed_tip_3);
        // findViewById returns null when the layout has no view with that id, so each tip is
        // filled and wired only if it exists.
        if (reportText1 != null) {
            reportText1.setText(Html.fromHtml(getString(R.string.failed_tip_1)));
            reportText1.setOnClickListener(new FailedClickListener(this, 0));
        }
        if (reportText2 != null) {
            reportText2.setText(Html.fromHtml(getString(R.string.failed_tip_2)));
            reportText2.setOnClickListener(new com.facebook.login.widget.PromoOrCloseClickListener(this, 9));
        }
        if (reportText3 != null) {
            reportText3.setText(Html.fromHtml(getString(R.string.failed_tip_3)));
            reportText3.setOnClickListener(new com.facebook.login.CloseOrShareClickListener(this, 12));
        }
        // Unlike the tips, close and retry are not null-checked, so the layout must contain both
        // or initViews throws NullPointerException.
        findViewById(R.id.failed_close).setOnClickListener(new PromoShareOrCloseClickListener(this, 13));
        findViewById(R.id.failed_retry).setOnClickListener(new FailedClickListener(this, 1));
    }

    public final void openServerList() {
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("key_extra_show_close_ad", true);
        intent.putExtra("key_show_free_servers", true);
        // The list is started before the ad, so it is already underneath when the ad goes away.
        // This screen finishes only in onAdDismissed or onAdClosed, so if neither fires it stays
        // on the back stack.
        startActivity(intent);
        AdManager.getInstance().showInterstitial(this, "vpn_conn", new AdCallback() {

            @Override
            public final void onAdLoaded() {

            }

            @Override
            public final void onAdDismissed() {
                finish();
            }

            @Override
            public final void onAdClicked() {

            }

            @Override
            public final void onAdClosed() {
                finish();
            }

            @Override
            public final void onAdShowed() {
                AdManager.getInstance().getClass();
                // Refills the ad cache right after this interstitial appears, so the next request
                // has one ready.
                AdManager.preloadAds();
            }

        });
    }

    /**
     * Left empty because initViews sets up everything this screen needs.
     */
    @Override
    public final void loadData() {
    }

}
