package range;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.vpn.VpnConnectManager;

/**
 * The VPN line of the problem-report mail: the app's connection state and its protocol, and
 * whether the system has a VPN network up.
 */
public final class VpnInfo {
    private VpnInfo() {
    }

    public static String describe(Application application) {
        boolean systemVpn = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    systemVpn = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return VpnConnectManager.getConnState() + " " + VpnConnectManager.getInstance().protocol + " system=" + systemVpn;
    }
}
