package app.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.http.bean.ApiConfig;
import com.mirarex.vpn.tls.TlsPlusManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import device.DeviceIds;
import okhttp3.OkHttpClient;
import prefs.Prefs;
import prefs.secure.RemoteConfigHelper;
import util.AppContext;
import util.AppInfo;

/**
 * The node/config APIs and the report APIs come from the API config: remote value
 * "top_api_config", else the bundled raw "ras" (both in TlsPlusManager's encoding, JSON of
 * ApiConfig). Each api_list entry is a URL prefix the encoded query is appended to.
 */
public final class ApiManager {

    /** The node API client, built once by fetchNodeApi with the remote load timeout. */
    public static OkHttpClient client;

    private static OkHttpClient reportClient;

    private ApiManager() {
    }

    public static ApiConfig getApiConfig() {
        try {
            String decoded = TlsPlusManager.parseResponse(AppContext.getApp(), RemoteConfigHelper.INSTANCE.getTopApiConfig());
            if (!TextUtils.isEmpty(decoded)) {
                return JSON.parseObject(decoded, ApiConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<String> getApiList() {
        ApiConfig config = getApiConfig();
        return config == null || config.getApiList() == null ? new ArrayList<>() : config.getApiList();
    }

    public static List<String> getReportApiList() {
        ApiConfig config = getApiConfig();
        return config == null || config.getReportApiList() == null ? new ArrayList<>() : config.getReportApiList();
    }

    public static String buildUrl(String api, String encodedQuery) {
        return api + encodedQuery;
    }

    /** The query every API call carries; node requests add location_name and node_type. */
    public static String buildParams() {
        return "pkg=" + AppInfo.getPackageName()
                + "&ver=" + AppInfo.getVersionCode()
                + "&uid=" + DeviceIds.getUuid()
                + "&country=" + Prefs.getUserCountry()
                + "&lang=" + Locale.getDefault().getLanguage()
                + "&vip=" + (DeviceIds.isPremium() ? 1 : 0);
    }

    public static synchronized OkHttpClient getReportClient() {
        if (reportClient == null) {
            reportClient = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).build();
        }
        return reportClient;
    }
}
