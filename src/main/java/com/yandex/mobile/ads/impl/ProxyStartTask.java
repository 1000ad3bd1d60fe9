/*
 * A Runnable that puts one node's host, port, mode, key and DNS into intent extras and starts
 * ProxyService with the manager's context; all six values are fixed when it is built.
 */
package com.yandex.mobile.ads.impl;

import android.content.Intent;

import com.free.connect.ProxyService;

import app.log.LogBuffer;
import app.vpn.VpnConnectManager;

/** The app's own runnable (not the ad SDK's): starts the uproxy core for one node. */
public final class ProxyStartTask implements Runnable {

    public final VpnConnectManager manager;
    public final String host;
    public final String port;
    public final int mode;
    public final String key;
    public final String dns;

    public ProxyStartTask(VpnConnectManager manager, String host, String port, int mode, String key, String dns) {
        this.manager = manager;
        this.host = host;
        this.port = port;
        this.mode = mode;
        this.key = key;
        this.dns = dns;
    }

    @Override
    public void run() {
        Intent intent = new Intent(manager.context, ProxyService.class)
                .putExtra(ProxyService.EXTRA_HOST, host)
                .putExtra(ProxyService.EXTRA_PORT, port)
                .putExtra(ProxyService.EXTRA_MODE, mode)
                .putExtra(ProxyService.EXTRA_KEY, key)
                .putExtra(ProxyService.EXTRA_DNS, dns);
        // startService can throw, for example IllegalStateException when the app may not start
        // background services; the message is logged with a fixed prefix and is not rethrown.
        try {
            manager.context.startService(intent);
        } catch (Exception e) {
            LogBuffer.appendLine("cam-proxy start exp = " + e.getMessage());
        }
    }
}
