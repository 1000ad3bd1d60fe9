package app.callbacks2;

import android.content.Intent;

import app.node.sync.NodeLoader;
import app.vpn.VpnConnectManager;
import util.AppInfo;

/**
 * Delayed work by kind. 3: ask a core left running by an earlier process for its state (the
 * answers reach VpnConnectManager's receivers). 4: nothing. 5: load the config.
 */
public final class DelayedTask implements Runnable {

    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                VpnConnectManager manager = VpnConnectManager.getInstance();
                manager.context.sendBroadcast(new Intent("com.vpn.check.state").setPackage(AppInfo.getPackageName()));
                manager.context.sendBroadcast(new Intent("io.nekohasekai.sfa.RESET_STATE").setPackage(AppInfo.getPackageName()));
                break;
            }
            case 5:
                NodeLoader.getInstance().load();
                break;
            default:
                break;
        }
    }
}
