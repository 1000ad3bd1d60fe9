package androidx.media3.datasource;

import com.mirarex.vpn.allconnect.event.AppEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.vpn.VpnConnectManager;
import vpn.VpnStateListener;

/**
 * The app's own runnable (not media3's). Kind 9: apply VpnConnectManager's new state, tell the
 * listening screens and post it as an AppEvent.
 */
public final class VpnStateNotifier implements Runnable {

    public final Object target;
    public final int kind;

    public VpnStateNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 9) {
            return;
        }
        VpnConnectManager manager = (VpnConnectManager) target;
        manager.state = manager.connState;
        for (VpnStateListener listener : new ArrayList<>(manager.stateListeners)) {
            listener.notifyStateChanged();
        }
        EventBus.getDefault().post(new AppEvent(VpnConnectManager.getConnState()));
    }
}
