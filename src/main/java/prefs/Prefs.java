package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.bean.IPApiBean;
import com.mirarex.vpn.base.bean.IPBean;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

import network.DnsInfo;
import network.LeakInfo;
import prefs.secure.EncryptedPrefs;
import prefs.secure.PrefsStore;
import util.AppContext;

/**
 * Static access to the app's preference store (prefs.secure.PrefsStore), plus the values derived
 * from it: first launch, connect mode, IP lookups and country codes. The int/long calls take the
 * value first and the key second; key-first overloads exist for the callers that use that order.
 */
public final class Prefs {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    public static final String KEY_CONNECT_MODE = "pref_current_connect_mode_key_252";
    public static final String KEY_IP_INFO = "pref_last_ip_info_key_3";
    public static final String KEY_IP_API = "pref_last_ip_api_key_3";
    public static final String KEY_DNS_INFO = "pref_last_dns_info_key";
    public static final String KEY_LEAK_INFO = "pref_last_leak_info_key";
    public static final String KEY_USE_SHARE_LAYOUT = "key_use_share_layout";
    /** Holds the token of the first run of the app after its install. */
    public static final String KEY_FIRST_LAUNCH = "key_first_launch_token";

    /** Identifies this run (process) of the app. */
    private static final String RUN_TOKEN = UUID.randomUUID().toString();

    private static final Prefs instance = new Prefs();

    /** The start of the current connection, in ms (0 while unknown). */
    public long connStartMs;

    public static final class Settings {
        public boolean useShareLayout;
    }

    private Prefs() {
    }

    public static Prefs getInstance() {
        return instance;
    }

    private static SharedPreferences prefs() {
        return PrefsStore.instance.getPrefs();
    }

    // ---- plain values

    public static int getInt(int defaultValue, String key) {
        return prefs().getInt(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(defaultValue, key);
    }

    public static void putInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putInt(String key, int value) {
        putInt(value, key);
    }

    /** 0 when unset. */
    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(long value, String key) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static String getStringFromMKV(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    // ---- derived values

    /**
     * True during the whole first run of the app after its install: the first run stores its token,
     * and later runs find another one.
     */
    public static synchronized boolean isFirstLaunch() {
        String token = getString(KEY_FIRST_LAUNCH, null);
        if (token == null) {
            putString(KEY_FIRST_LAUNCH, RUN_TOKEN);
            return true;
        }
        return RUN_TOKEN.equals(token);
    }

    /** The connect mode chosen on the settings screen, "AUTO" when none was chosen. */
    public static String getConnectMode() {
        String mode = EncryptedPrefs.getString("pref_current_connect_mode_key_2455");
        return TextUtils.isEmpty(mode) ? "AUTO" : mode;
    }

    /** The last ipinfo-style lookup result, null when none is stored or it does not parse. */
    public static IPBean getIpInfo() {
        return parse(getString(KEY_IP_INFO, null), IPBean.class);
    }

    /** The last ip-api-style lookup result, null when none is stored or it does not parse. */
    public static IPApiBean getIpDetail() {
        return parse(getString(KEY_IP_API, null), IPApiBean.class);
    }

    public static DnsInfo getDnsInfo() {
        return parse(getString(KEY_DNS_INFO, null), DnsInfo.class);
    }

    public static LeakInfo getLeakInfo() {
        return parse(getString(KEY_LEAK_INFO, null), LeakInfo.class);
    }

    public static Settings getSettings() {
        Settings settings = new Settings();
        settings.useShareLayout = getBoolean(KEY_USE_SHARE_LAYOUT, false);
        return settings;
    }

    /** The public IP of the last lookup, "" when there was none. */
    public static String getCachedIp() {
        IPApiBean detail = getIpDetail();
        if (detail != null && !TextUtils.isEmpty(detail.query)) {
            return detail.query;
        }
        IPBean info = getIpInfo();
        if (info != null && !TextUtils.isEmpty(info.ip)) {
            return info.ip;
        }
        return "";
    }

    /** The country of the last IP lookup (upper case), "" when unknown. */
    public static String getIpCountry() {
        IPApiBean detail = getIpDetail();
        if (detail != null && !TextUtils.isEmpty(detail.countryCode)) {
            return detail.countryCode.toUpperCase(Locale.ENGLISH);
        }
        IPBean info = getIpInfo();
        if (info != null && !TextUtils.isEmpty(info.countryCode)) {
            return info.countryCode.toUpperCase(Locale.ENGLISH);
        }
        return "";
    }

    public static String getIpCountryIso() {
        return getIpCountry();
    }

    /** The country set on the debug screen, else the locale's country (upper case). */
    public static String getUserCountry() {
        String test = getString("key_user_country_test", null);
        if (!TextUtils.isEmpty(test)) {
            return test.toUpperCase(Locale.ENGLISH);
        }
        return Locale.getDefault().getCountry().toUpperCase(Locale.ENGLISH);
    }

    public static String getUserCurrentCountryCode() {
        return getUserCountry();
    }

    public static String getSimCountryIso() {
        TelephonyManager tm = telephony();
        String iso = tm == null ? null : tm.getSimCountryIso();
        return iso == null ? "" : iso.toUpperCase(Locale.ENGLISH);
    }

    public static String getSimIso() {
        return getSimCountryIso();
    }

    public static String getSimNetworkIso() {
        TelephonyManager tm = telephony();
        String iso = tm == null ? null : tm.getNetworkCountryIso();
        return iso == null ? "" : iso.toUpperCase(Locale.ENGLISH);
    }

    public static String getSimNetworkCountryIso() {
        return getSimNetworkIso();
    }

    /** The user's country: the IP lookup's, else the SIM's, else the locale's. */
    public static String getCountryCode() {
        String code = getIpCountry();
        if (TextUtils.isEmpty(code)) {
            code = getSimCountryIso();
        }
        if (TextUtils.isEmpty(code)) {
            code = getUserCountry();
        }
        return code;
    }

    public static boolean isRuRegion() {
        return "RU".equals(getCountryCode());
    }

    private static TelephonyManager telephony() {
        return (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static <T> T parse(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
