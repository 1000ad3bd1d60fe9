package app.vpn;

import app.log.LogBuffer;

/**
 * The engine's posted steps, by kind. 0: end an attempt the user cancelled. 1: the attempt's 24 s
 * timeout ran out: stop the core and let checkConnectTimeout try the next node or fail. 2, 3: try
 * the next queued node.
 */
public final class ConnectTask implements Runnable {

    public final VpnConnectManager manager;
    public final int kind;

    public ConnectTask(VpnConnectManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        VpnConnectManager manager = this.manager;
        switch (kind) {
            case 0:
                manager.cancelCountdown();
                manager.pendingQueue.clear();
                manager.proxyMode = false;
                manager.boxMode = false;
                VpnConnectManager.stopService();
                manager.setConnState(ConnState.DISABLED);
                break;
            case 1:
                LogBuffer.appendLine("cam-connect countdown timeout, protocol = " + manager.protocol);
                manager.connectTimedOut = true;
                manager.reportConnectResult(-2, "connect timeout", false);
                VpnConnectManager.stopService();
                manager.setConnState(ConnState.DISABLED);
                manager.checkConnectTimeout();
                break;
            default:
                manager.connectNext();
                break;
        }
    }
}
