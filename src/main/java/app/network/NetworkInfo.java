/*
 * Reads the active network's transport type and the mobile operator name through system services
 * from the application context. It records exceptions both in LogBuffer and as Crashlytics
 * non-fatals, and getNetworkType uses that same path on any failure. The class also provides a
 * millisecond rounding helper and the default host list for the network probes.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.telephony.TelephonyManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

import app.log.LogBuffer;
import util.AppContext;

/**
 * The device's network type and operator, error reporting, and the network tools' defaults.
 */
public final class NetworkInfo {

    private NetworkInfo() {
    }

    /** "WIFI", "MOBILE", "ETHERNET", "VPN", "OTHER" or "NONE". */
    public static String getNetworkType() {
        // Any exception inside, including a failed service cast, is recorded and reported as
        // "NONE".
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            // A null service, no active network or no capabilities all give "NONE".
            if (caps == null) {
                return "NONE";
            }
            // The order decides the result: a network with both Wi-Fi and VPN transports reports
            // "WIFI". "VPN" is returned only when none of Wi-Fi, cellular or Ethernet is present.
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return "WIFI";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return "MOBILE";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return "ETHERNET";
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return "VPN";
            }
            return "OTHER";
        } catch (Exception e) {
            logException(e);
            return "NONE";
        }
    }

    /** The mobile network operator's name, "" when there is none. */
    public static String getOperator() {
        TelephonyManager tm = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
        // A null name becomes "", so callers never get null.
        String name = tm == null ? null : tm.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    public static String getCarrier() {
        return getOperator();
    }

    public static void logException(Throwable throwable) {
        // Writes to the local buffer first, so the line is kept even if the Crashlytics call
        // throws.
        LogBuffer.appendLine("exception: " + throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    public static int roundToMs(double ms) {
        // Rounds half up before narrowing to int: 12.5 gives 13, 12.4 gives 12, and -2.5 gives -2.
        return (int) Math.round(ms);
    }

    /** The hosts that the network probes open. */
    public static List<String> defaultHosts() {
        // A new list is built on every call, so a caller can change its copy without affecting
        // later callers.
        List<String> hosts = new ArrayList<>();
        hosts.add("www.google.com");
        hosts.add("www.facebook.com");
        hosts.add("www.tiktok.com");
        return hosts;
    }
}
