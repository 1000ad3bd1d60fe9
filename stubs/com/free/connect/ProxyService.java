// Stand-in for the uproxy core's com.free.connect.ProxyService (a VpnService; the core is not built
// here). It runs no tunnel: a start with a host and a valid port counts as connected. It registers the
// app's vpn2.VpnActionReceiver (kind 0: "com.vpn.stop", kind 1: "com.vpn.check.state") and reports its
// state as broadcast "action_update_uproxy_state" (own package) with boolean extra "connected".
package com.free.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vpn2.VpnActionReceiver;

public class ProxyService extends VpnService {
    public static final String ACTION_UPROXY_STATE = "action_update_uproxy_state";
    public static final String EXTRA_CONNECTED = "connected";
    /** Start extras (Strings, but mode an int). The stand-in reads host and port. */
    public static final String EXTRA_HOST = "host";
    public static final String EXTRA_PORT = "port";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_DNS = "dns";

    public boolean connectedSuccess;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActionReceiver(0, "com.vpn.stop");
        registerActionReceiver(1, "com.vpn.check.state");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String host = intent == null ? null : intent.getStringExtra(EXTRA_HOST);
        String port = intent == null ? null : intent.getStringExtra(EXTRA_PORT);
        connectedSuccess = !TextUtils.isEmpty(host) && isPort(port);
        sendState();
        return START_NOT_STICKY;
    }

    public void stopProxy() {
        if (connectedSuccess) {
            connectedSuccess = false;
            sendState();
        }
    }

    /** No tunnel interface is opened by the stand-in, so there is none to close. */
    public void stopVpn() {
    }

    @Override
    public void onDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        super.onDestroy();
    }

    private void sendState() {
        sendBroadcast(new Intent(ACTION_UPROXY_STATE).putExtra(EXTRA_CONNECTED, connectedSuccess).setPackage(getPackageName()));
    }

    private static boolean isPort(String port) {
        try {
            int p = Integer.parseInt(port);
            return p > 0 && p < 65536;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void registerActionReceiver(int kind, String action) {
        BroadcastReceiver receiver = new VpnActionReceiver(this, kind);
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, new IntentFilter(action));
        }
        receivers.add(receiver);
    }
}
