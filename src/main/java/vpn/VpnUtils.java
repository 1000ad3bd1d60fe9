/*
 * Answers one yes-or-no question by scanning every network the system reports and checking whether
 * any has the VPN transport.
 */
package vpn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Whether the system has a VPN network up (this app's or another's). */
public final class VpnUtils {

    private VpnUtils() {
    }

    public static boolean isVpnActive(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The first network with the VPN transport ends the scan; networks whose capabilities
            // are null are skipped.
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing network-state permission, is printed and reported as
            // no VPN.
            e.printStackTrace();
        }
        return false;
    }
}
