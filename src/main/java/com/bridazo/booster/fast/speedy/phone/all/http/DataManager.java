/*
 * Registers itself as an observer of the process lifecycle, and only onStart does any work. Each
 * time the app comes to the foreground it records an install-version analytics property, may start
 * IP lookups and install tracking, restores decoded IP info on the ad manager, and schedules a
 * config reload. Delayed work goes through one main-looper Handler, so it runs on the UI thread.
 * The install version is worked out once, saved in Prefs, and only read on later starts.
 */
package com.bridazo.booster.fast.speedy.phone.all.http;

import logging.AdLogger;
import vpn.VpnUtils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.impl.sdk.ConfigReloadTask;
import com.facebook.appevents.TrackerRefreshTask;
import com.google.firebase.analytics.FirebaseAnalytics;

import callback.ResultCallback;
import ipinfo.IpInfoDecoder;

import prefs.Prefs;

import tracking.AppTracker;

import util.AppContext;
import util.AppInfo;

import app.network.NetworkHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import app.vpn.VpnConnectManager;

import vpn.NetworkUtils;

import ads.AdManager;

public class DataManager implements DefaultLifecycleObserver {
    /**
     * Main-thread handler for the delayed tracker refresh and config reload.
     */
    public final Handler handler;

    public DataManager() {
        this.handler = new Handler(Looper.getMainLooper());
        // Adding an observer at once replays lifecycle events up to the current process state, so
        // onStart can run inside this constructor; that is why handler is assigned first.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        try {
            // A stored value of 0 means no install version has been recorded yet.
            int insVer = Prefs.getInt(0, "pref_ins_ver_key");
            if (insVer == 0) {
                boolean firstLaunch = Prefs.isFirstLaunch();
                int versionCode = AppInfo.getVersionCode();
                // On a first launch the current version code is stored; otherwise one less is
                // stored, e.g. code 42 on a later launch stores 41.
                insVer = !firstLaunch ? versionCode - 1 : versionCode;
                Prefs.putInt(insVer, "pref_ins_ver_key");
            }
            // Set on every start, whether the value was just computed or read back from Prefs.
            FirebaseAnalytics.getInstance(AppContext.get()).setUserProperty("ins_ver", String.valueOf(insVer));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag, lookups and install tracking below run only when isNetworkConnected returns
        // false.
        if (!NetworkUtils.isNetworkConnected()) {
            // Raises needIpInfo on the shared VpnConnectManager singleton.
            VpnConnectManager.getInstance().needIpInfo = true;
            String ip = Prefs.getCachedIp();
            // Requests are sent only when a cached IP exists and no VPN is active.
            if (!TextUtils.isEmpty(ip) && !VpnUtils.isVpnActive(AppContext.get())) {
                OkHttpClient client = NetworkHelper.getClient();
                // Both calls are asynchronous and replace the default User-Agent with
                // NetworkHelper's; ResultCallback handles each response.
                client.newCall(new Request.Builder()
                        .url("http://ip-api.com/json")
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", NetworkHelper.getUserAgent())
                        .build())
                        .enqueue(new ResultCallback(4));
                client.newCall(new Request.Builder()
                        .url("https://ipinfo.io/json")
                        .removeHeader("User-Agent")
                        .addHeader("User-Agent", NetworkHelper.getUserAgent())
                        .build())
                        .enqueue(new ResultCallback(5));
            }

            // A first launch tracks the install at once; otherwise a tracker refresh is posted
            // 1500 ms later.
            if (Prefs.isFirstLaunch()) {
                AppTracker.getInstance().trackInstall();
            } else {
                handler.postDelayed(new TrackerRefreshTask(7), 1500L);
            }
        }

        AdManager adManager = AdManager.getInstance();
        try {
            // A decode failure is printed and leaves the previous ipInfo unchanged.
            String ipInfoJson = AdManager.getIpInfoJson();
            if (!TextUtils.isEmpty(ipInfoJson)) {
                adManager.ipInfo = IpInfoDecoder.decode(ipInfoJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Scheduled on every start, whatever the network state, one second later.
        handler.postDelayed(new ConfigReloadTask(5), 1000L);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

}
