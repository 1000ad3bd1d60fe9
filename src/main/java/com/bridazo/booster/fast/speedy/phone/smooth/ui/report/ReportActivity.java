/*
 * Shows a report for the current VPN connection. For the "action_start" action it shows a
 * connected title, ticks the duration every second through the handler and takes byte totals from
 * traffic updates. For any other action it computes the duration and byte counts once from
 * TrafficMonitor counters minus their start values. Flag, name and detail come from the location
 * in ConnectionStateHolder. The screen stays a traffic listener until destroyed, loads an ad into
 * its container and sends both back and the connect menu item through a "vpn_conn" interstitial.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.applovin.mediation.R;
import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;

import com.mirarex.vpn.base.BaseActivity;
import ads.AdManager;
import adtracker.AdTracker;
import utils.TimeUtils;
import prefs.Prefs;
import app.flags.CountryFlags;
import handlers.ReportBackAdCallback;
import handlers.ReportConnectAdCallback;
import com.mirarex.vpn.allconnect.bean.LocationBean;
import app.lorrilia.DivUtils;
import app.vpn.ConnState;
import traffic.TrafficMonitor;
import app.vpn.VpnConnectManager;
import connection.ConnectionStateHolder;

public class ReportActivity extends BaseActivity implements Handler.Callback, TrafficMonitor.TrafficListener {
    /**
     * Bound to the main looper with this activity as callback, so handleMessage runs on the UI
     * thread and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);

    public String action;

    public TextView durationView;
    public TextView downloadSpeedView;
    public TextView uploadSpeedView;

    public ViewGroup adContainer;
    public SelfNativeAdView nativeAdView;

    public ReportActivity() {
        super(R.layout.activity_report);
    }

    /**
     * A null context is ignored. A non-activity context gets FLAG_ACTIVITY_NEW_TASK because
     * Android refuses to start an activity outside an activity task without it.
     */
    public static void start(Context context, String action, boolean showCloseAd) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ReportActivity.class);
        intent.setAction(action);
        intent.putExtra("key_extra_show_close_ad", showCloseAd);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Both this overload and launch delegate with showCloseAd false.
     */
    public static void start(Context context, String action) {
        start(context, action, false);
    }

    public static void launch(Context context, String action) {
        start(context, action, false);
    }

    @Override
    public final void initViews() {
        findViewById(R.id.iv_next).setOnClickListener(new com.facebook.login.widget.PromoOrCloseClickListener(this, 10));

        action = getIntent().getAction();
        getIntent().getBooleanExtra("key_extra_show_close_ad", false);

        if (TextUtils.equals(action, "action_start")) {
            AppCompatTextView titleView = findViewById(R.id.report_title);
            titleView.setText(R.string.report_title_connected);
        }

        ImageView flagView = findViewById(R.id.report_flag);
        TextView nameView = findViewById(R.id.report_name);
        TextView detailView = findViewById(R.id.report_detail);
        durationView = findViewById(R.id.report_duration);
        downloadSpeedView = findViewById(R.id.report_download);
        uploadSpeedView = findViewById(R.id.report_upload);
        LocationBean location = ConnectionStateHolder.getInstance().getCurrentLocation();
        // Dereferencing location here makes a null location throw before any view is filled.
        location.getClass();
        // Any exception from the flag lookup, such as an unknown country code, falls back to
        // default_flag instead of ending initViews.
        try {
            flagView.setImageResource(CountryFlags.getFlagResourceId(location.getCountryCode()));
        } catch (Exception e) {
            e.printStackTrace();
            flagView.setImageResource(R.drawable.default_flag);
        }
        nameView.setText(location.getLocationName());
        detailView.setText(location.getInfo());

        if (TextUtils.equals(action, "action_start")) {
            // Sends the first 100 message now; handleMessage then re-posts it every second.
            handler.sendEmptyMessage(100);
        } else {
            updateDuration();
            TrafficMonitor downloadMonitor = TrafficMonitor.getInstance();
            // Bytes since the connection started, for example rxTotal 5000 minus start 2000 gives
            // 3000. A negative difference is clamped to 0 before formatting, and the upload line
            // does the same.
            long downloaded = downloadMonitor.rxTotal - downloadMonitor.getStartRxBytes();
            downloadSpeedView.setText(getString(R.string.report_download_format, TrafficMonitor.formatBytes(downloaded < 0L ? 0L : downloaded)));
            TrafficMonitor uploadMonitor = TrafficMonitor.getInstance();
            long uploaded = uploadMonitor.txTotal - uploadMonitor.getStartTxBytes();
            uploadSpeedView.setText(getString(R.string.report_upload_format, TrafficMonitor.formatBytes(uploaded >= 0L ? uploaded : 0L)));
        }

        findViewById(R.id.report_share).setOnClickListener(new com.facebook.login.CloseOrShareClickListener(this, 13));

        // Added without a duplicate check; onDestroy removes it so the monitor stops calling into
        // a destroyed screen.
        TrafficMonitor.getInstance().listeners.add(this);
        adContainer = findViewById(R.id.report_ad_container);
        loadAd(adContainer);
        nativeAdView = findViewById(R.id.report_native_ad);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Share opens the app share flow and logs a share_app event with share_from set to
        // connect_report_menu.
        if (id == R.id.action_share) {
            DivUtils.shareApp(this);
            Bundle bundle = new Bundle();
            bundle.putString("share_from", "connect_report_menu");
            AdTracker.logEvent(bundle, "share_app");
        } else if (id == R.id.action_connect) {
            AdManager.getInstance().showInterstitial(this, "vpn_conn", new ReportConnectAdCallback(this));
        }
        // Both handled items still fall through to super, so its result is what the menu receives.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        try {
            MenuItem launchItem = menu.findItem(R.id.action_connect);
            // The icon tracks the live connection state each time the menu is prepared. A missing
            // item, where findItem returns null, is caught by the surrounding try.
            boolean isConnected = VpnConnectManager.getConnState() == ConnState.CONNECTED;
            if (isConnected) {
                launchItem.setIcon(R.drawable.ic_vpn_on);
            } else {
                launchItem.setIcon(R.drawable.ic_vpn_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the ad container and native ad are refreshed when returning to
        // the screen. This relies on initViews having already set adContainer and nativeAdView.
        refreshAd(adContainer);
        AdManager.getInstance().getClass();
        AdManager.preloadAds();
        nativeAdView.bindAd();
    }

    @Override
    public final void onBackPressed() {
        // Back never calls super here; ReportBackAdCallback receives this activity and handles
        // what follows the interstitial.
        AdManager.getInstance().showInterstitial(this, "vpn_conn", new ReportBackAdCallback(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TrafficMonitor.getInstance().listeners.remove(this);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Refreshes the connection timer every second while the screen is active
        if (isActive && message.what == 100) {
            updateDuration();
            handler.sendEmptyMessageDelayed(100, 1000);
        }
        return false;
    }

    @Override
    public final void onTrafficUpdate(String downloadSpeed, String uploadSpeed,
                                      String downloadTotal, String uploadTotal) {
        // Only the "action_start" report follows live totals; other actions keep the fixed values
        // computed in initViews.
        if (TextUtils.equals(action, "action_start")) {
            if (downloadSpeedView != null) {
                downloadSpeedView.setText(getString(R.string.report_download_total, downloadTotal));
            }
            if (uploadSpeedView != null) {
                uploadSpeedView.setText(getString(R.string.report_upload_total, uploadTotal));
            }
        }
    }

    @Override
    public final void loadData() {
    }

    public final void updateDuration() {
        // Start time falls back in order: the manager's connectTime, then the Prefs field, then
        // the stored key_conn_start_ms value, each taken only if the previous is not positive.
        long startMs = VpnConnectManager.getInstance().connectTime;
        if (startMs <= 0) {
            startMs = Prefs.getInstance().connStartMs;
            if (startMs <= 0) {
                startMs = Prefs.getLong("key_conn_start_ms");
            }
        }
        // Each unit is derived from the total elapsed count minus the larger units. If elapsed
        // gives 1, 62 and 3723 for hours, minutes and seconds, then minutes is 62-60=2 and seconds
        // is 3723-3600-120=3, shown as 1:02:03.
        long hours = TimeUtils.elapsed(3600 * 1000, startMs);
        long minutes = TimeUtils.elapsed(60 * 1000, startMs) - hours * 60L;
        long seconds = TimeUtils.elapsed(1000, startMs) - 3600L * hours - 60L * minutes;

        // A formatting or view failure is printed and skipped so the one-second tick keeps
        // running.
        try {
            durationView.setText(getString(R.string.report_duration_format, hours, minutes, seconds));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
