package range;

import android.app.Application;

import app.vpn.VpnConnectManager;
import vpn.VpnUtils;

/**
 * The VPN line of the problem-report mail: the app's connection state and its protocol, and
 * whether the system has a VPN network up.
 */
public final class VpnInfo {
    private VpnInfo() {
    }

    public static String describe(Application application) {
        boolean systemVpn = VpnUtils.isVpnActive(application);
        return VpnConnectManager.getConnState() + " " + VpnConnectManager.getInstance().protocol + " system=" + systemVpn;
    }
}
