/*
 * Serves as the home screen. It places a ConnectFragment in homeContainer and wires the navigation
 * drawer and toolbar menu. It manages banner and native ad views and several dialogs: upgrade
 * prompt, rate, suggest and exit. initViews builds the fragment, drawer, menu visibility and
 * banner. onResume reconciles the suggest dialog with the ad status and rebinds the ads.
 * onVpnStateChanged records each new VPN state and calls invalidateOptionsMenu, so
 * onPrepareOptionsMenu redraws the connect icon. mainHandler is shared by the delayed connect
 * task, and onDestroy clears it, closes the dialogs and may stop the VPN service.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.home;

import logging.AdLogger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.AdManager;

import com.mirarex.vpn.base.BaseActivity;

import com.android.facebook.ads.ModHook;
import com.applovin.exoplayer2.a.ConnectScreenCallback;
import com.applovin.mediation.R;
import com.google.android.material.navigation.NavigationView;
import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;
import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;
import com.bridazo.booster.fast.speedy.phone.smooth.router.AppsRouterActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.LanguageOptionsActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.SettingsActivity;

import ipinfo.IpInfoDecoder;

import adconfig.AdSwitch;
import adconfig.AdStatus;

import app.billing.ui.BackPressHandler;
import app.dialog.ActionDialog;
import dialogbase.DialogListener;

import promo.DialogHelper;

import app.dialog.ConnectDialog;

import prefs.Prefs;

import com.mirarex.vpn.base.bean.IPApiBean;
import com.mirarex.vpn.base.bean.IPBean;

import util.AppInfo;

import app.callbacks2.TaskRunnable;
import app.connect.ConnectFragment;
import app.connect.ConnectFragmentListener;
import app.connect.MainAdCallback;

import app.vpn.VpnConnectManager;
import connection.ConnectionStateHolder;

import vpn.NetworkUtils;
import app.vpn.ConnState;

import app.lorrilia.DivUtils;

import feedback.FeedbackFragment;

import adtracker.AdTracker;

import java.text.SimpleDateFormat;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectFragmentListener {
    /**
     * Runs on the main looper. Both connect paths post a delayed TaskRunnable(this, 24) here, and
     * onDestroy drops anything still pending.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered in a field initializer so the launcher exists before the activity is created,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConnectScreenCallback(this, 22));
    /**
     * The last state seen by onVpnStateChanged. It is null until the first call.
     */
    public ConnState vpnStatus;
    public AlertDialog suggestDialog;
    public ViewGroup adContainer;
    public SelfNativeAdView nativeAdView;
    public ConnectDialog rateDialog;
    public ActionDialog versionDialog;
    public Dialog exitDialog;
    public ConnectFragment homeFragment;

    public HomeActivity() {
        super(R.layout.activity_home);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Stores each ad switch as a boolean: only a value of exactly 1 becomes true, and 0 or any
     * other number becomes false. It runs from both initViews and onStart.
     */
    public static void saveConsent() {
        AdSwitch adSwitch = AdManager.getInstance().getSwitch();
        Prefs.putBoolean("key_pg", adSwitch.pgEnabled == 1);
        Prefs.putBoolean("key_ps", adSwitch.psEnabled == 1);
    }

    /**
     * Gives code outside this class a way to run the default back handling, which
     * superOnBackPressed keeps private.
     */
    public static void callSuperBackPressed(HomeActivity activity) {
        activity.superOnBackPressed();
    }

    public final void updateSuggestDialog() {
        // Reads 0 when nothing is stored, and -1 means no suggestion. For example, with installed
        // version code 40 and a stored 42, 40 < 42 shows the prompt; with a stored 0, 40 < 0 is
        // false.
        int suggestVersion = Prefs.getInt(0, "key_suggest_version");
        boolean newVersion = suggestVersion != -1 && AppInfo.getVersionCode() < suggestVersion;
        // If a prompt is already showing, it is dismissed when no longer needed and otherwise left
        // alone, so repeated calls never stack a second one.
        if (versionDialog != null && versionDialog.isShowing()) {
            if (!newVersion) {
                versionDialog.dismiss();
                return;
            }
            return;
        }
        if (newVersion) {
            ActionDialog versionDialog = new ActionDialog(this, R.style.Theme_App_Dialog, 1);
            versionDialog.setContentView(R.layout.dialog_upgrade);
            // The button's click goes to the dialog itself, which holds the listener assigned
            // below.
            versionDialog.findViewById(R.id.btnUpgrade).setOnClickListener(versionDialog);
            versionDialog.listener = new DialogListener() {
                @Override
                public void onConfirmed() {
                    DivUtils.openPlayStore(HomeActivity.this);
                }
            };
            versionDialog.show();
            // Kept so later checks and onDestroy can find the showing prompt.
            this.versionDialog = versionDialog;
        }
    }

    @Override
    public final void onFragmentReady() {
    }

    @Override
    public final void onConnectClicked() {
        boolean isConnectedOrDisabled = NetworkUtils.getStatus() == ConnState.CONNECTED || NetworkUtils.getStatus() == ConnState.DISABLED;
        // Connecting is only allowed from a settled state, CONNECTED or DISABLED. Otherwise a
        // message is shown instead.
        if (isConnectedOrDisabled) {
            // Posted with a 200 ms delay. The drawer's nav_connect item posts the same task.
            this.mainHandler.postDelayed(new TaskRunnable(this, 24), 200L);
        } else {
            AdLogger.showToast(this, R.string.not_disconnect_message);
        }
    }

    @Override
    public final void showRateDialog() {
        // Any previous rate dialog is dismissed first, so only one is ever open. The
        // pref_rate_app_255 flag is set to true every time the dialog is shown.
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
        ConnectDialog rateDialog = new ConnectDialog(this);
        rateDialog.show();
        this.rateDialog = rateDialog;
        rateDialog.listener = new MainAdCallback(this, 2);
        Prefs.putBoolean("pref_rate_app_255", true);
    }

    @Override
    public final void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first. While exitDialog is showing, back is consumed
        // and does nothing.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if (exitDialog == null || !exitDialog.isShowing()) {
            new BackPressHandler(this, 1).handleOnBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before super.onCreate so the flag is already true while the base class runs its
        // creation.
        isHomePage = true;
        super.onCreate(bundle);
        // Checked again in onNewIntent, so an existing instance that receives a new intent also
        // updates the prompt.
        updateSuggestDialog();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so the delayed connect task
        // cannot run after the activity is gone.
        this.mainHandler.removeCallbacksAndMessages(null);
        // When needStop is set, the service is stopped, autoConnect is cleared so it does not
        // restart, and the VPN service is stopped through NetworkUtils.
        if (VpnConnectManager.getInstance().needStop) {
            VpnConnectManager.stopService();
            VpnConnectManager.getInstance().autoConnect = false;
            NetworkUtils.getVpnService().stop();
        }
        AppCompatDialog suggestDialog = this.suggestDialog;
        if (suggestDialog != null) {
            suggestDialog.dismiss();
        }
        if (rateDialog != null && rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
            // Only versionDialog is cleared to null here; the other dialog fields keep their
            // references.
            versionDialog = null;
        }
        if (exitDialog == null || !exitDialog.isShowing()) {
            return;
        }
        exitDialog.dismiss();
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.nav_feedback) {
            Fragment fragment = new FeedbackFragment();
            fragment.setArguments(new Bundle());
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // Adds the fragment and executes the transaction at once, allowing state loss.
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // A container id of 0 adds the fragment without placing it in any view container,
            // under the tag "b".
            transaction.add(0, fragment, "b");
            transaction.commitNowAllowingStateLoss();
        } else if (itemId == R.id.nav_share) {
            DivUtils.shareApp(this);
            Bundle bundle = new Bundle();
            bundle.putString("source", "setting_menu");
            AdTracker.logEvent(bundle, "share_app");
        } else if (itemId == R.id.nav_rate) {
            DivUtils.openPlayStore(this);
        } else if (itemId == R.id.nav_router) {
            startActivity(new Intent(this, AppsRouterActivity.class));
        } else if (itemId == R.id.nav_connect) {
            this.mainHandler.postDelayed(new TaskRunnable(this, 24), 200L);
        } else if (itemId == R.id.nav_tg) {
            // With a null or empty URL the item does nothing but close the drawer. If no app can
            // open the URL, startActivity throws and a toast is shown.
            String tgUrl = Prefs.getString("key_tg_url_246", null);
            if (!TextUtils.isEmpty(tgUrl)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(tgUrl));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AdLogger.showToast(this, com.bridazo.booster.fast.speedy.phone.base.R.string.tg_not_found);
                }
            }
        } else if (itemId == R.id.nav_change_lang) {
            Intent intent = new Intent(this, LanguageOptionsActivity.class);
            intent.putExtra("key_action_from", "action_from_settings");
            startActivity(intent);
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        return true;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateSuggestDialog();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_share) {
            DivUtils.shareApp(this);
            Bundle bundle = new Bundle();
            bundle.putString("source", "home_top_menu");
            AdTracker.logEvent(bundle, "share_app");
        } else if (itemId == R.id.action_connect) {
            // Connecting from the toolbar goes through the "vpn_conn" ad placement first.
            // MainAdCallback receives the result.
            AdManager.getInstance().showAd(this, "vpn_conn", new MainAdCallback(this, 1));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // If the menu had no action_connect item, launchItem would be null; the catch keeps menu
        // preparation from failing.
        try {
            MenuItem launchItem = menu.findItem(R.id.action_connect);
            if (VpnConnectManager.getConnState() == ConnState.CONNECTED) {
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
        ModHook.Mod(this);
        super.onResume();
        AdStatus adStatus = AdManager.getInstance().getAdStatus();
        ContentAdsBean contentAd = AdManager.getInstance().getContentAd();
        AlertDialog suggestDialog = this.suggestDialog;
        // A snapshot taken before the branches below. Later dismiss calls do not update it.
        boolean isShowing = suggestDialog != null && suggestDialog.isShowing();
        // When either the ad status or the content ad is missing, the suggest dialog is left as it
        // is.
        if (adStatus != null && contentAd != null) {
            boolean isInstalled = AppInfo.isInstalled(contentAd.packageName);
            int statusCode = adStatus.code;
            SimpleDateFormat dateFormat = Prefs.dateFormat;
            // Code 2 shows the dialog whenever it is not already showing. Code 1 shows it only if
            // the content app's package is not installed, and dismisses a showing one once the
            // package is installed. Any other code dismisses it.
            if (statusCode == 2) {
                if (!isShowing) {
                    this.suggestDialog = DialogHelper.createDialog(this);
                }
            } else if (statusCode == 1) {
                if (isShowing) {
                    if (isInstalled && (suggestDialog = this.suggestDialog) != null) {
                        suggestDialog.dismiss();
                    }
                } else if (!isInstalled) {
                    this.suggestDialog = DialogHelper.createDialog(this);
                }
            } else {
                AlertDialog dialog = this.suggestDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        // Redraws the toolbar so the connect icon matches the current state.
        invalidateOptionsMenu();
        loadBanner(this.adContainer);
        // nativeAdView is assigned in initViews, so this depends on initViews having run before
        // the first resume.
        this.nativeAdView.bindAd();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Consent flags are rewritten on every start, so switch changes made while the activity
        // was in the background are applied.
        saveConsent();
    }

    @Override
    public final void initViews() {
        this.homeFragment = new ConnectFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Replaces the container content and executes the transaction at once.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.homeContainer, this.homeFragment, null);
        transaction.commitNow();
        Toolbar toolbar = findViewById(com.ironsource.sdk.mediation.R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Syncs the toggle's icon with the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        VpnConnectManager manager = VpnConnectManager.getInstance();
        boolean unblocked = Prefs.getBoolean("key_unblock_ban", false);
        String countryCode = null;
        String detailCountryCode;
        // If reading the IP detail throws, detailCountryCode becomes null, but countryCode keeps
        // any value already read from the IP info.
        try {
            IPBean ipInfo = Prefs.getIpInfo();
            countryCode = ipInfo != null ? ipInfo.countryCode : null;
            IPApiBean ipDetail = Prefs.getIpDetail();
            if (ipDetail != null) {
                detailCountryCode = ipDetail.countryCode;
            } else {
                detailCountryCode = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            detailCountryCode = null;
        }
        // Either source reporting CN is enough.
        boolean inChina = TextUtils.equals(countryCode, "CN") || TextUtils.equals(detailCountryCode, "CN");
        Prefs.getConnectMode();
        // Feedback is hidden for users located in CN unless unblocked.
        if (!unblocked && !manager.blacked && inChina) {
            navigationView.getMenu().removeItem(R.id.nav_feedback);
        }
        // Shown only when a URL is stored, matching the check in the nav_tg handler.
        navigationView.getMenu().findItem(R.id.nav_tg).setVisible(!TextUtils.isEmpty(Prefs.getString("key_tg_url_246", null)));
        saveConsent();
        this.adContainer = findViewById(R.id.ad_container);
        // The banner container is set up once here, and onResume loads it on every resume.
        setupBanner(this.adContainer);
        this.nativeAdView = findViewById(R.id.native_ad);
    }

    @Override
    public final void onVpnStateChanged() {
        ConnState connectionStatus = NetworkUtils.getStatus();
        IpInfoDecoder.log("MainActivity onVpnStateChanged connectionStatus = " + connectionStatus);
        ConnState previousStatus = this.vpnStatus;
        // Only two transitions are logged: CONNECTING to CONNECTED, and DISCONNECTING to DISABLED,
        // the latter with the connected seconds. Other changes are recorded silently.
        if (previousStatus == ConnState.CONNECTING && connectionStatus == ConnState.CONNECTED) {
            IpInfoDecoder.log("enter VPN connected state...");
        } else if (previousStatus == ConnState.DISCONNECTING && connectionStatus == ConnState.DISABLED) {
            IpInfoDecoder.log("exit VPN connected... vpnConnectSeconds = " + ConnectionStateHolder.getInstance().getConnectedSeconds());
        }

        // Stored so the next call can compare against it.
        this.vpnStatus = connectionStatus;
        this.invalidateOptionsMenu();
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
