/*
 * Turns core state broadcasts into VpnConnectManager state. A connected report starts a session: a
 * new sessionId, the report flags, the traffic monitor and CONNECTED. A disconnected report ends
 * that session or, mid-connect, fails the current attempt. Kinds 1 and 2 act only while their
 * core's mode flag is set, and checkConnectTimeout decides what follows a success or a failed
 * attempt.
 */
package app.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log.LogBuffer;
import connection.ConnectionStateHolder;
import traffic.TrafficMonitor;

/**
 * The cores' state reports, by kind. 0: "com.vpn.reset.state", a running uproxy core answering
 * the state check. 1: "action_update_uproxy_state" (uproxy core). 2: "box_update_state" (box
 * core). Each carries the boolean extra "connected".
 */
public final class StateReceiver extends BroadcastReceiver {

    public final VpnConnectManager manager;
    public final int kind;

    public StateReceiver(VpnConnectManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra counts as disconnected.
        boolean connected = intent.getBooleanExtra("connected", false);
        VpnConnectManager manager = this.manager;
        ConnState state = VpnConnectManager.getConnState();
        LogBuffer.appendLine("cam-core state kind = " + kind + " connected = " + connected + " state = " + state);
        if (kind == 0) {
            // A core that outlived the app's process: take its session over, or drop a stale one.
            if (connected && state != ConnState.CONNECTED) {
                manager.proxyMode = true;
                startSession(manager);
            } else if (!connected && state == ConnState.CONNECTED && manager.proxyMode) {
                endSession(manager);
            }
            return;
        }
        // For example, a kind 2 report while boxMode is false and proxyMode is true returns here.
        boolean ours = kind == 1 ? manager.proxyMode : manager.boxMode;
        if (!ours) {
            return;
        }
        if (connected) {
            // A repeated connected report while already CONNECTED is dropped, so the session is
            // not restarted and no second success is reported.
            if (state == ConnState.CONNECTED) {
                return;
            }
            // The countdown is cancelled before the session starts, so the attempt's timeout step
            // does not fire after this success.
            manager.cancelCountdown();
            startSession(manager);
            if (kind == 1) {
                manager.reportConnectResult(0, null, true);
            } else {
                manager.reportConnectResultWithProtocol(0, null, true);
            }
            manager.checkConnectTimeout();
        } else if (state == ConnState.CONNECTED || state == ConnState.DISCONNECTING) {
            endSession(manager);
        } else if (state == ConnState.CONNECTING) {
            // The core gave up on this node: report it, then the next node or the failure.
            if (kind == 1) {
                manager.reportConnectResult(-1, "core connect failed", false);
            } else {
                manager.reportConnectResultWithProtocol(-1, "core connect failed", false);
            }
            manager.setConnState(ConnState.DISABLED);
            manager.checkConnectTimeout();
        }
    }

    private void startSession(VpnConnectManager manager) {
        // sessionId and connectedAt each read the clock separately, so they can differ slightly.
        manager.sessionId = System.currentTimeMillis();
        manager.canReportConnect = true;
        manager.canReportDisconnect = true;
        ConnectionStateHolder.getInstance().connectedAt = System.currentTimeMillis();
        TrafficMonitor.getInstance().start();
        manager.setConnState(ConnState.CONNECTED);
    }

    private void endSession(VpnConnectManager manager) {
        // Kind 2 ends the box session; kinds 0 and 1 end the uproxy one.
        if (kind == 2) {
            manager.boxSessionEnded = true;
            manager.boxMode = false;
        } else {
            manager.proxySessionEnded = true;
            manager.proxyMode = false;
        }
        TrafficMonitor.getInstance().stopped = true;
        manager.setConnState(ConnState.DISABLED);
    }
}
