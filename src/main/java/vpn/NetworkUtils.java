package vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.vpn.ConnState;
import app.vpn.VpnConnectManager;
import prefs.Prefs;
import util.AppContext;

/**
 * The older screens' view of the engine: its state, whether the VPN is up, a stop handle, and the
 * receiver for the v2ray service's state answers.
 */
public final class NetworkUtils {

    private static NetworkUtils instance;

    public final Context context;
    public StateReceiver receiver;

    private NetworkUtils(Context context) {
        this.context = context;
    }

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils(AppContext.getContext());
        }
        return instance;
    }

    public static ConnState getStatus() {
        return VpnConnectManager.getConnState();
    }

    public static ConnState getConnectionState() {
        return getStatus();
    }

    /** True while the VPN is up. */
    public static boolean isConnected() {
        return getStatus() == ConnState.CONNECTED;
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static VpnServiceHandle getVpnService() {
        return new VpnServiceHandle();
    }

    public static final class VpnServiceHandle {
        public void stop() {
            VpnConnectManager.stopService();
        }
    }

    /**
     * The v2ray service's answer on "com.v2ray.ang.action.activity": int extra "key", 11 running,
     * 12 stopped, kept as pref_v2ray_state.
     */
    public final class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent == null ? 0 : intent.getIntExtra("key", 0);
            if (state == 11 || state == 12) {
                Prefs.putInt("pref_v2ray_state", state);
            }
        }
    }
}
