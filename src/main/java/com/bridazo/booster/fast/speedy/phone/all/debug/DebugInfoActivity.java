/*
 * Builds a developer diagnostics screen: initViews gathers install timing, locale and country
 * values, telephony, connectivity, stored IP lookups and ad-config cache state into one text
 * block, then binds switches and text fields to stored preferences, each with its own listener.
 * The only click handled here is the force-refresh button, which resets the cached ad-config time
 * and starts a background loader. Every view is looked up by id inside the layout given to the
 * base class, so initViews depends on that layout being in place. The progress bar and the fix-IP
 * field are the only views kept in fields.
 */
package com.bridazo.booster.fast.speedy.phone.all.debug;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.facebook.login.CloseOrShareClickListener;
import com.google.android.material.chip.TestPangleAdSwitchListener;
import com.google.android.material.datepicker.PromoModeOrPrivacyClickListener;
import com.bridazo.booster.fast.speedy.phone.all.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import logging.AdLogger;
import ads.AdManager;
import ipinfo.IpInfoDecoder;
import adconfig.ConfigLoaderThread;
import com.mirarex.vpn.base.BaseActivity;
import prefs.Prefs;
import util.AppContext;
import util.AppInfo;
import utils.TimeUtils;

import debugprefs.FixIpToggleListener;
import debugprefs.FixIpWatcher;
import debugprefs.LanguageChangeToggleListener;
import debugprefs.MsgIntervalWatcher;
import debugprefs.StreamPremiumToggleListener;
import debugprefs.TestHeaderWatcher;
import debugprefs.TestIspWatcher;
import debugprefs.TestNetworkTypeWatcher;
import debugprefs.TestOperatorWatcher;
import debugprefs.UnblockOrCacheStatusSwitchListener;
import debugprefs.ProxyOrAdsDebugSwitchListener;
import debugprefs.LogWindowOrTestAdsSwitchListener;
import debugprefs.UserCountryWatcher;

/* Debug Activity */
public class DebugInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown when a forced refresh starts; nothing in this class hides it again.
     */
    public ProgressBar progressBar;
    /**
     * Assigned in initViews; as a field it stays reachable through the activity instance that
     * FixIpToggleListener receives.
     */
    public EditText fixIpEdit;

    /**
     * Passes the layout resource to the base class; every findViewById in initViews looks for ids
     * inside that layout.
     */
    public DebugInfoActivity() {
        super(R.layout.activity_debug_info);
    }

    @Override
    public void onClick(View v) {
        // Only the force-update button is acted on; any other view routed to this listener is
        // ignored.
        if (v.getId() == R.id.btnForceUpdateAdsConfig) {
            progressBar.setVisibility(View.VISIBLE);
            // -1 is the same value initViews checks for when it prints the cached hours, minutes
            // and seconds. It is written before the thread starts, so any read of it from that
            // thread sees the reset value.
            Prefs.putLong(-1L, "key_ads_config_cache_time_246");
            // The returned instance is discarded; the call is made only for its effect before the
            // loader thread starts.
            AdManager.getInstance();
            new ConfigLoaderThread().start();
        }
    }

    @Override
    public final void initViews() {
        Toolbar toolBar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolBar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up-arrow flags are set only when an action
        // bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolBar.setNavigationOnClickListener(new CloseOrShareClickListener(this, 2));

        findViewById(R.id.btnForceUpdateAdsConfig).setOnClickListener(this);
        progressBar = findViewById(R.id.progressBar);

        // All diagnostics go into one builder that is set on tvLogs once, so the text is a
        // snapshot and does not refresh while the screen stays open.
        StringBuilder info = new StringBuilder();

        long firstInstallTime = Prefs.getLong("key_load_ads_install_time_5");
        // Only hours, minutes and seconds are shown, so installs at 09:15:00 on two different days
        // print the same value.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        info.append("firstInstallTime = ").append(TimeUtils.format(firstInstallTime, formatter));
        info.append("\ninstalledDays = ").append(Prefs.getLong("key_load_ads_install_days_5"));

        info.append("\n\nLocale language = ").append(Locale.getDefault().getLanguage());
        info.append("\nLocale user UUID = ").append(AdLogger.getUserUuid());
        info.append("\nLocale country = ").append(Locale.getDefault().getCountry());
        info.append("\nLocale userCurrentCountryCode = ").append(Prefs.getUserCurrentCountryCode());
        // When no override is stored the default null is appended as the text "null".
        info.append("\nLocale userCountryTest = ").append(Prefs.getString("key_user_country_test", null));
        info.append("\nLocale testIsp = ").append(Prefs.getString("key_isp_test", null));
        info.append("\nLocale testOperator = ").append(Prefs.getString("key_operator_test", null));
        info.append("\nLocale testNetworkType = ").append(Prefs.getString("key_network_type_test", null));
        info.append("\nLocale simNetworkCountryIso = ").append(Prefs.getSimNetworkCountryIso());
        info.append("\nLocale simCountryIso = ").append(Prefs.getSimCountryIso());
        info.append("\nLocale simIso = ").append(Prefs.getSimIso());
        info.append("\nLocale ipCountryIso = ").append(Prefs.getIpCountryIso());

        TelephonyManager telephonyManager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // False both when the telephony service is unavailable and when the phone type is anything
        // other than CDMA.
        boolean phoneTypeCDMA = telephonyManager != null && telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA;
        info.append("\nLocale phoneTypeCDMA = ").append(phoneTypeCDMA);
        info.append("\nisDebug = ").append(AppInfo.isDebug());
        // Fully qualified because android.net.NetworkInfo is already imported under the same
        // simple name.
        info.append("\nTaNetworkType = ").append(app.network.NetworkInfo.getNetworkType());
        info.append("\nTaCarrier = ").append(app.network.NetworkInfo.getCarrier());

        AppInfo.InstallerInfo installer = AppInfo.getInstallerInfo(AppContext.getContext().getPackageName());
        // Falls back to "unknown" when no installer record is returned.
        info.append("\n\ninstaller = ").append(installer != null ? installer.installerName : "unknown");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        // With no active network the hasTransportVPN line is left out entirely.
        if (network != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            boolean hasTransportVpn = networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            info.append("\n\nhasTransportVPN = ").append(hasTransportVpn).append("\n");
        }

        // Prints one true/false line per known network, so a device on Wi-Fi with a VPN up would
        // show one false line and one true line.
        for (Network n : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(n);
            // A network gone since the listing has no capabilities and no line.
            if (networkCapabilities == null) continue;
            info.append("\nnetwork = ").append(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN));
        }

        // The legacy NetworkInfo path reports numeric type and subtype codes next to their names;
        // a null extraInfo prints as "null".
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            info.append("\n\nnetworkType = ").append(activeNetworkInfo.getType())
                    .append(" networkTypeName = ")
                    .append(activeNetworkInfo.getTypeName());
            info.append("\nsubNetworkType = ").append(activeNetworkInfo.getSubtype())
                    .append(" subNetworkTypeName = ")
                    .append(activeNetworkInfo.getSubtypeName());
            String extraInfo = activeNetworkInfo.getExtraInfo();
            info.append("\nextraInfo = ").append(extraInfo);
        }

        String ipInfo = Prefs.getString("pref_last_ip_info_key_3", null);
        // TextUtils.isEmpty covers both null and "", so the section is skipped when nothing has
        // been stored.
        if (!TextUtils.isEmpty(ipInfo)) {
            info.append("\n\nIpInfo = ").append(IpInfoDecoder.decode(ipInfo));
        }
        // Reuses the same variable for the second stored lookup, handled the same way.
        ipInfo = Prefs.getString("pref_last_ip_api_key_3", null);
        if (!TextUtils.isEmpty(ipInfo)) {
            info.append("\n\nIpApi = ").append(IpInfoDecoder.decode(ipInfo));
        }

        // Unset flags print false and an unset parameter name prints as an empty string.
        info.append("\n\nnot_spend = ").append(Prefs.getBoolean("key_not_spend", false))
            .append(" loadFromFirebase = ").append(Prefs.getBoolean("key_not_spend_load_success", false))
            .append("\nisLoadFromNetwork = ").append(Prefs.getBoolean("key_load_ads_from_network_5", false))
            .append("\nadParamKey = ").append(Prefs.getString("key_ad_param_name_5", ""));

        long cachedTime = Prefs.getLong("key_ads_config_cache_time_246");
        // The first argument is the unit length in milliseconds (3,600,000 for hours, 60,000 for
        // minutes, 1,000 for seconds); when the stored time is the -1 reset value all three print
        // -1 instead of an elapsed span.
        long cachedHours = cachedTime == -1L ? -1L : TimeUtils.elapsedSince(3600 * 1000, cachedTime);
        long cachedMins = cachedTime == -1L ? -1L : TimeUtils.elapsedSince(60 * 1000, cachedTime);
        long cachedSecs = cachedTime == -1L ? -1L : TimeUtils.elapsedSince(1000, cachedTime);

        info.append("\ncachedHours = ").append(cachedHours)
                .append("\ncachedMins = ").append(cachedMins)
                .append("\ncachedSecs = ").append(cachedSecs);


        String fromSource = Prefs.getString("key_ad_load_from_source_5", null);
        // loadSuccessTime is formatted from the same cache timestamp read above, not from a
        // separate stored value.
        info.append("\n\nloadFromSource = ").append(fromSource).append("\nloadSuccessTime  = ").append(TimeUtils.formatDateTime(cachedTime));

        TextView tvLogs = findViewById(R.id.tvLogs);
        tvLogs.setText(info.toString());

        // Each switch gets its stored state before its listener is attached, so the initial
        // setChecked does not fire the listener and rewrite the preference.
        SwitchCompat switchView = findViewById(R.id.unblockSwitch);
        switchView.setChecked(Prefs.getBoolean("key_unblock_ban", false));
        // This listener class is shared with the cache-status switch below; the constructor
        // argument 0 or 1 selects which switch it serves.
        switchView.setOnCheckedChangeListener(new UnblockOrCacheStatusSwitchListener(0));

        SwitchCompat proxySwitchView = findViewById(R.id.proxyAllowSwitch);
        proxySwitchView.setChecked(Prefs.getBoolean("key_proxy_allow", false));
        // Shared with the ads-debug switch, which passes 1 instead of 0.
        proxySwitchView.setOnCheckedChangeListener(new ProxyOrAdsDebugSwitchListener(0));

        SwitchCompat enableLogWinSwitch = findViewById(R.id.enableLogWinSwitch);
        enableLogWinSwitch.setChecked(Prefs.getBoolean("key_enable_show_log_window", false));
        // Shared with the test-ads switch, which passes 1 instead of 0.
        enableLogWinSwitch.setOnCheckedChangeListener(new LogWindowOrTestAdsSwitchListener(0));

        SwitchCompat enableStreamAndPremium = findViewById(R.id.enableStreamAndPremium);
        // The preference key comes from a string resource rather than a literal, and this listener
        // receives the activity.
        enableStreamAndPremium.setChecked(Prefs.getBoolean(getString(R.string.pref_enable_streaming_and_premium), false));
        enableStreamAndPremium.setOnCheckedChangeListener(new StreamPremiumToggleListener(this));

        SwitchCompat enableTestPangleAd = findViewById(R.id.enableTestPangleAd);
        enableTestPangleAd.setChecked(Prefs.getBoolean(getString(R.string.pref_enable_test_pangle_ad), false));
        enableTestPangleAd.setOnCheckedChangeListener(new TestPangleAdSwitchListener(this, 1));

        SwitchCompat enableAdsDebugSwitch = findViewById(R.id.enableAdsDebugSwitch);
        enableAdsDebugSwitch.setChecked(Prefs.getBoolean("key_show_debug_toast_5", false));
        // Same listener class as the proxy switch, selected by argument 1.
        enableAdsDebugSwitch.setOnCheckedChangeListener(new ProxyOrAdsDebugSwitchListener(1));

        SwitchCompat enableLoadTestAds = findViewById(R.id.enableLoadTestAds);
        enableLoadTestAds.setChecked(Prefs.getBoolean("key_load_test_ads", false));
        // Same listener class as the log-window switch, selected by argument 1.
        enableLoadTestAds.setOnCheckedChangeListener(new LogWindowOrTestAdsSwitchListener(1));

        SwitchCompat enableForceLoadAdparam3WhenLanguageChange = findViewById(R.id.enableForceLoadAdparam3WhenLanguageChange);
        enableForceLoadAdparam3WhenLanguageChange.setChecked(Prefs.getBoolean("key_force_load_adparam3_when_language_change", false));
        enableForceLoadAdparam3WhenLanguageChange.setOnCheckedChangeListener(new LanguageChangeToggleListener());

        SwitchCompat enableShowAdsCacheStatusSwitch = findViewById(R.id.enableShowAdsCacheStatusSwitch);
        enableShowAdsCacheStatusSwitch.setChecked(Prefs.getBoolean("key_long_press_show_ads_status", false));
        // Same listener class as the unblock switch, selected by argument 1.
        enableShowAdsCacheStatusSwitch.setOnCheckedChangeListener(new UnblockOrCacheStatusSwitchListener(1));

        // The clear button uses a shared click listener that receives the activity and a selector
        // argument.
        findViewById(R.id.btnClearLastConnectMode).setOnClickListener(new PromoModeOrPrivacyClickListener(this, 4));

        // Each text field is filled before its watcher is added, so prefilling does not write the
        // value back; a null or empty stored value leaves the field blank.
        EditText userCountryEdit = findViewById(R.id.etUserCountry);
        String userCountry = Prefs.getString("key_user_country_test", null);
        if (!TextUtils.isEmpty(userCountry)) {
            userCountryEdit.setText(userCountry);
        }
        userCountryEdit.addTextChangedListener(new UserCountryWatcher());

        EditText headerEdit = findViewById(R.id.etTestHeader);
        String header = Prefs.getString("key_nut_header_test", null);
        if (!TextUtils.isEmpty(header)) {
            headerEdit.setText(header);
        }
        headerEdit.addTextChangedListener(new TestHeaderWatcher());

        EditText ispEdit = findViewById(R.id.etTestIsp);
        String testIsp = Prefs.getString("key_isp_test", null);
        if (!TextUtils.isEmpty(testIsp)) {
            ispEdit.setText(testIsp);
        }
        ispEdit.addTextChangedListener(new TestIspWatcher());

        EditText operatorEdit = findViewById(R.id.etTestOperator);
        String testOperator = Prefs.getString("key_operator_test", null);
        if (!TextUtils.isEmpty(testOperator)) {
            operatorEdit.setText(testOperator);
        }
        operatorEdit.addTextChangedListener(new TestOperatorWatcher());

        EditText typeEdit = findViewById(R.id.etTestNetworkType);
        String networkType = Prefs.getString("key_network_type_test", null);
        if (!TextUtils.isEmpty(networkType)) {
            typeEdit.setText(networkType);
        }
        typeEdit.addTextChangedListener(new TestNetworkTypeWatcher());


        EditText msgIntervalEdit = findViewById(R.id.etShowMsgInterval);
        // Unlike the other fields this one is never blank at start: an absent value shows as 0.
        msgIntervalEdit.setText(String.valueOf(Prefs.getInt(0, "key_show_msg_interval_debug")));
        msgIntervalEdit.addTextChangedListener(new MsgIntervalWatcher());

        // Kept in a field rather than a local, unlike the other text inputs.
        fixIpEdit = findViewById(R.id.etFixIP);
        String fixIp = Prefs.getString("key_fix_ip", null);
        if (!TextUtils.isEmpty(fixIp)) {
            fixIpEdit.setText(fixIp);
        }
        fixIpEdit.addTextChangedListener(new FixIpWatcher());

        // Set up after the fix-IP text field, and its listener receives the activity.
        SwitchCompat enableFixIP = findViewById(R.id.enableFixIP);
        enableFixIP.setChecked(Prefs.getBoolean("key_enable_fix_ip", false));
        enableFixIP.setOnCheckedChangeListener(new FixIpToggleListener(this));
    }
}
