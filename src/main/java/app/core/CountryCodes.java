package app.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mirarex.vpn.base.bean.IPApiBean;
import com.mirarex.vpn.base.bean.IPBean;

import prefs.Prefs;
import util.AppContext;

/**
 * The user's country codes from the IP lookups, the SIM and the network, kept after load() (run
 * with each config refresh and after each IP lookup) and read by the reports and the region rules.
 */
public final class CountryCodes {

    private static volatile boolean loaded;
    private static String ipCountry = "";
    private static String simCountry = "";
    private static String networkCountry = "";
    private static String cdma = "";
    private static String asn = "";

    private CountryCodes() {
    }

    public static synchronized void load() {
        ipCountry = Prefs.getIpCountry();
        simCountry = Prefs.getSimCountryIso();
        networkCountry = Prefs.getSimNetworkIso();
        TelephonyManager tm = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
        cdma = tm != null && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? "1" : "0";
        IPApiBean detail = Prefs.getIpDetail();
        IPBean info = Prefs.getIpInfo();
        if (detail != null && !TextUtils.isEmpty(detail.asn)) {
            asn = detail.asn;
        } else if (info != null && !TextUtils.isEmpty(info.org)) {
            asn = info.org;
        } else {
            asn = "";
        }
        loaded = true;
    }

    private static void ensureLoaded() {
        if (!loaded) {
            load();
        }
    }

    /** The user's country: IP, else SIM, else locale. */
    public static String getCountry() {
        return Prefs.getCountryCode();
    }

    public static String getIcc() {
        ensureLoaded();
        return ipCountry;
    }

    public static String getScc() {
        ensureLoaded();
        return simCountry;
    }

    public static String getSimCountry() {
        ensureLoaded();
        return simCountry;
    }

    public static String getNetworkCountry() {
        ensureLoaded();
        return networkCountry;
    }

    public static String getCdma() {
        ensureLoaded();
        return cdma;
    }

    public static String getAsn() {
        ensureLoaded();
        return asn;
    }

    /** The region the first-connection rate prompt is for (Prefs.isRuRegion). */
    public static boolean isTargetRegion() {
        return Prefs.isRuRegion();
    }

    /** Promotions are not shown to users in CN (by IP or SIM), as Home hides feedback there. */
    public static boolean isPromoAllowed() {
        ensureLoaded();
        return !"CN".equals(ipCountry) && !"CN".equals(simCountry);
    }
}
