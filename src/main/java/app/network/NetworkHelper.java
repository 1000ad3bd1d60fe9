package app.network;

import android.webkit.WebSettings;

import com.mirarex.vpn.base.http.bean.ApiConfig;

import java.util.concurrent.TimeUnit;

import app.api.ApiManager;
import okhttp3.OkHttpClient;
import util.AppContext;

/** The shared HTTP client, the browser user agent and the API config, for the foreground and key checks. */
public final class NetworkHelper {

    private static OkHttpClient client;

    private NetworkHelper() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).build();
        }
        return client;
    }

    /** The system WebView's user agent, else the Java one; null when neither is known. */
    public static String getUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(AppContext.get());
        } catch (Exception e) {
            return System.getProperty("http.agent");
        }
    }

    public static ApiConfig getApiConfig() {
        return ApiManager.getApiConfig();
    }
}
