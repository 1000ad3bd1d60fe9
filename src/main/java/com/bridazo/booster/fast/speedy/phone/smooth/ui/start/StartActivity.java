/*
 * Shows the splash screen: starts the ad SDKs, counts launches, unpacks assets on a background
 * coroutine and, when a saved v2ray state of 11 meets a disabled connection, re-registers the
 * state receiver and broadcasts to the v2ray service. onResume chooses how the screen is left:
 * after a short delay for VIP or first-launch users, at once when ads were skipped, or otherwise
 * after a splash-ad load bounded by a fallback timer. Every exit path runs through navigateNext,
 * which clears canProceed, opens the smart guide or the home screen and then finishes this
 * activity. The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.start;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.source.YandexInitListener;
import com.google.android.gms.ads.MobileAds;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsFailedEvent;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsSuccessEvent;
import com.bridazo.booster.fast.speedy.phone.smooth.app.App;
import com.bridazo.booster.fast.speedy.phone.smooth.smart.SmartGuideActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.privacy.PrivacyActivity;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.Serializable;

import util.AppContext;

import org.greenrobot.eventbus.ThreadMode;

import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import prefs.Prefs;
import app.core.StartAdCallback;
import ads.AdManager;
import app.vpn.VpnConnectManager;
import connection.ConnectionStateHolder;
import vpn.NetworkUtils;
import app.vpn.ConnState;
import adplace.AdPlace;
import com.mirarex.vpn.base.BaseActivity;
import util.AppInfo;
import ipinfo.IpInfoDecoder;
import ads.AdInitListener;
import adinit.BigoInitListener;
import adinit.UnityInitListener;
import startup.StartupInitializer;
import assets.AssetsInitTask;
import app.dialog.ActionDialog;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import app.ui.runnable.TaskDispatcher;

public class StartActivity extends BaseActivity {

    /**
     * Main-looper handler that runs the fallback navigation timer, the version-check navigation
     * and the delayed finish, so all of them run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true, onResume loads no ads and navigates at once.
     */
    public boolean adsSkipped = false;

    public LottieAnimationView splashAnimation;

    /** Cleared by navigateNext, so the splash moves on once (ad callback or fallback timer). */
    public boolean canProceed = true;
    public boolean adClicked;
    public boolean adShowed;

    public StartActivity() {
        super(R.layout.activity_start);
    }

    @Override
    public void initViews() {
        splashAnimation = findViewById(R.id.splash_lottie);
        splashAnimation.setSpeed(0.5f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag already holds while the base class runs its own
        // onCreate.
        isSplash = true;

        super.onCreate(savedInstanceState);
        App app = (App) getApplication();

        MobileAds.initialize(this, new AdInitListener());
        // Defaults to false, so video ads play with sound unless true has been stored.
        boolean mute = Prefs.getBoolean("key_video_ads_mute", false);
        MobileAds.setAppMuted(mute); // 谷歌广告

        Context appContext = app.getApplicationContext();
        String gameId = "YOUR_UNITY_GAME_ID";
        UnityAds.initialize(appContext, gameId, false, new UnityInitListener());

        boolean isDebug = false;
        String channel = "gp";
        String bigoAppId = "YOUR_BIGO_APP_ID";
        String domain = Prefs.getString("bigo_domain", "ads.proxy.example");
        // The extra host is added only when the region check passes and the stored domain is
        // non-empty; a missing key yields the non-empty default.
        if (Prefs.isRuRegion() && !TextUtils.isEmpty(domain)) {
            BigoAdSdk.addExtraHost("ru", domain);
        }
        BigoAdSdk.initialize(app,
                new AdConfig.Builder()
                        .setAppId(bigoAppId)
                        .setDebug(isDebug)
                        .setChannel(channel)
                        .build(), new BigoInitListener());

        com.yandex.mobile.ads.common.MobileAds.initialize(app, new YandexInitListener(7)); //yandex

        AdManager mAdManager = AdManager.getInstance();
        // Reads the stored count (default 0) and writes it back plus one, so the first launch
        // stores 1. Prefs.getInt takes the default first and the key second.
        int startCount = Prefs.getInt(0, mAdManager.startCountKey);
        Prefs.putInt(startCount + 1, mAdManager.startCountKey);

        // Registration lets the two onEvent handlers receive ad load results; it must stay paired
        // with the unregister in onDestroy or the bus keeps a reference to a finished activity.
        EventBus.getDefault().register(this);

        StartupInitializer.init();

        // IpInfoDecoder.init runs only on launches after the first.
        if (!Prefs.isFirstLaunch()) {
            IpInfoDecoder.init();
        }

        // The asset path prefers the app-specific external "assets" directory and falls back to
        // the private internal directory when external storage is unavailable (getExternalFilesDir
        // returns null); with no context the path stays empty.
        Context ctx = AppContext.get();
        String v2rayPath = "";
        if (ctx != null) {
            File extDir = ctx.getExternalFilesDir("assets");
            if (extDir == null) {
                v2rayPath = ctx
                        .getDir("assets", Context.MODE_PRIVATE)
                        .getAbsolutePath();
            } else {
                v2rayPath = extDir.getAbsolutePath();
            }
        }
        // The coroutine runs on the IO dispatcher in a fresh scope that is not tied to this
        // activity, so unpacking continues after the splash finishes.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AssetsInitTask(v2rayPath));


        int v2rayState = Prefs.getInt(0, "pref_v2ray_state");
        // The reconnect path runs only when the saved state equals 11 and the live status is
        // DISABLED.
        if (v2rayState == 11 && NetworkUtils.getStatus() == ConnState.DISABLED) {
            // Re-register the v2ray state receiver, then notify the v2ray service
            NetworkUtils networkUtils = NetworkUtils.getInstance();
            Context serviceContext = networkUtils.context;
            try {
                // Any earlier receiver is unregistered first so two receivers never listen at
                // once; a failure here (for example one already unregistered) is logged and the
                // new receiver is still registered.
                NetworkUtils.StateReceiver oldReceiver = networkUtils.receiver;
                if (oldReceiver != null) {
                    serviceContext.unregisterReceiver(oldReceiver);
                    networkUtils.receiver = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NetworkUtils.StateReceiver stateReceiver = networkUtils.new StateReceiver();
            networkUtils.receiver = stateReceiver;
            // From API 33 the flag overload is used, and RECEIVER_NOT_EXPORTED stops other apps
            // from sending this action to the receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                serviceContext.registerReceiver(stateReceiver,
                        new IntentFilter("com.v2ray.ang.action.activity"), Context.RECEIVER_NOT_EXPORTED);
            } else {
                serviceContext.registerReceiver(stateReceiver, new IntentFilter("com.v2ray.ang.action.activity"));
            }
            try {
                // setPackage limits delivery to this app's own package; the broadcast carries key
                // 1 and empty content.
                Intent intent = new Intent();
                intent.setAction("com.v2ray.ang.action.service");
                intent.setPackage(AppInfo.getPackageName());
                intent.putExtra("key", 1);
                intent.putExtra("content", (Serializable) "");
                serviceContext.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        String adPlaceId = event.getAdPlaceId();
        TextUtils.equals(adPlaceId, "vpn_qidong");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        String adPlaceId = event.getAdPlaceId();
        TextUtils.equals(adPlaceId, "vpn_qidong");
    }

    @Override
    public void onVpnStateChanged() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled.
        if (requestCode == 0) {
            boolean granted = false;
            // An empty result array, as from a cancelled request, counts as denied, and a single
            // non-granted entry makes the whole request denied.
            if (grantResults.length != 0) {
                granted = true;
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {
                // On first launch the privacy screen opens and the splash finishes; later launches
                // go straight to navigateNext.
                if (Prefs.isFirstLaunch()) {
                    startActivity(new Intent(this, PrivacyActivity.class));
                    finish();
                }else {
                    navigateNext(false);
                }
            } else {
                // After a denial, a false rationale result usually means the user chose not to be
                // asked again, so the tip points to settings. Only the first permission is
                // checked.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, IpInfoDecoder.PERMISSIONS[0])) {
                    Toast.makeText(this, R.string.permission_settings_tip, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.permission_denied_tip, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        VpnConnectManager manager = VpnConnectManager.getInstance();
        // The branches are tried in this order: VIP, first launch, skipped ads, then the full
        // splash-ad flow.
        boolean isVip = Prefs.getBoolean("is_vip", false);
        if (isVip) {
            scheduleNavigation(300);
        } else if (Prefs.isFirstLaunch()) {
            AdManager.getInstance();
            // First launch prepares the ad manager but shows no splash ad; navigation follows
            // after 300 ms.
            AdManager.prepare();
            scheduleNavigation(300);
        }else if (adsSkipped){
            navigateNext(false);
        } else {
            AdManager mAdManager = AdManager.getInstance();

            // Starts the fallback timer: if the splash ad does not finish first, delayedNavigation
            // moves on after this wait.
            long delay = getSplashDelayTime(mAdManager);

            if (isActive) {
                handler.postDelayed(delayedNavigation, delay);
            }

            try {
                // A load that throws falls back to the 300 ms version-checked navigation instead
                // of waiting for an ad callback.
                mAdManager.loadAd("vpn_qidong", new StartAdCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                scheduleNavigation(300);
            }

            // 预先加载
            AdManager.getInstance().loadAd("vpn_conn", null);
            AdManager.getInstance().loadAd("vpn_shouye2", null);
        }
    }

    /**
     * Runnable posted by onResume as the splash-ad fallback timer; checkVersionAndNavigate posts
     * its own new instance instead.
     */
    public final TaskDispatcher delayedNavigation = new TaskDispatcher(this, 2);

    /**
     * Turns the splash placement's wait seconds into milliseconds. Examples: no placement gives
     * 5000; a wait of 8 gives 8000; a wait of 12 in the ru region is halved to 6, giving 6000; any
     * exception gives 5000.
     */
    private long getSplashDelayTime(AdManager mAdManager) {
        long delay = 0;
        try {
            AdPlace adPlace = mAdManager.getAdPlace("vpn_qidong");
            int defaultSeconds = 5;
            int waitSeconds;
            if (adPlace == null) {
                waitSeconds = defaultSeconds;
            } else {
                waitSeconds = adPlace.waitSeconds;
                // Halving applies only from 10 seconds up, so a halved wait is never below 5
                // seconds.
                if (waitSeconds >= 10) {
                    if (Prefs.isRuRegion()) {
                        waitSeconds /= 2;
                    }
                }
            }

            // Multiplying by 1000L keeps the arithmetic in long.
            delay = waitSeconds * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
            delay = 5 * 1000L;
        }
        return delay;
    }

    /** The splash ad ended. */
    public void openNextScreen() {
        // navigateNext clears canProceed, so an ad closing after another exit has already run does
        // not open a second screen.
        if (canProceed) {
            navigateNext(true);
        }
    }

    public void proceed(long delay) {
        navigateNext(false);
    }

    public void navigateNext(boolean fromAds) {
        canProceed = false;
        if (splashAnimation != null) {
            splashAnimation.setVisibility(View.GONE);
        }

        ConnectionStateHolder manager = ConnectionStateHolder.getInstance();
        boolean hasGuideSmart = Prefs.getBoolean("key_has_guide_smart", false);
        // The smart guide opens while known locations exist and the guide flag is still false;
        // otherwise the home screen opens.
        if (!manager.getLocations().isEmpty() && !hasGuideSmart) {
            SmartGuideActivity.start(this, "start");
        } else {
            // After an ad closes, home is opened with FLAG_ACTIVITY_BROUGHT_TO_FRONT and an extra
            // marking the ad-close start, which HomeActivity.start does not add.
            if (fromAds) {
                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.putExtra("key_start_from", "key_start_from_ads_close");
                startActivity(intent);
            } else {
                HomeActivity.start(StartActivity.this);
            }
        }
        // finish runs 100 ms later on the main handler rather than at once.
        handler.postDelayed(() -> finish(), 100L);
    }

    public void scheduleNavigation(long delay) {
        // Navigation is scheduled only while the activity is active; otherwise the call does
        // nothing.
        if (isActive) {
            checkVersionAndNavigate(delay);
        }
    }

    public void checkVersionAndNavigate(long delay) {
        // Compares the installed version code with the stored minimum (default 0). Example:
        // minimum 25 and version 24 show the upgrade dialog and post no navigation; with the
        // default 0 any positive version passes.
        final int minVersion = Prefs.getInt(0, "key_min_version");
        boolean upgrade = false;
        if (minVersion != -1) {
            int appVersion = AppInfo.getVersionCode();
            IpInfoDecoder.log("check need upgrade app v = " + appVersion + " m v = " + minVersion);
            if (appVersion < minVersion) {
                upgrade = true;
            }
        }

        if (upgrade) {
            // A dialog is not opened again while the one held in loadingDialog is still showing.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                ActionDialog dialog = new ActionDialog(this, R.style.Theme_App_Dialog, 1);
                dialog.setContentView(R.layout.dialog_upgrade);
                dialog.findViewById(R.id.btnUpgrade).setOnClickListener(dialog);
                dialog.show();
                loadingDialog = dialog;
                dialog.listener = new StartAdCallback(this);
            }
        } else {
            if (isActive) {
                // Posts a new TaskDispatcher each time, separate from the delayedNavigation
                // instance.
                handler.postDelayed(new TaskDispatcher(this, 2), delay);
            }
        }
    }
}
