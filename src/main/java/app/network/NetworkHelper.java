package app.network;

import android.webkit.WebSettings;

import com.mirarex.vpn.base.http.bean.ApiConfig;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.api.ApiManager;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.AppContext;

/** The shared HTTP client, the browser user agent and the API config, for the foreground and key checks. */
public final class NetworkHelper {

    private static OkHttpClient client;

    private NetworkHelper() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).addInterceptor(NetworkHelper::redirect).build();
        }
        return client;
    }

    private static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(redirectUrl(request.url().toString())).build());
    }

    /**
     * The lookups name fixed hosts (ip-api.com, ipinfo.io). With system property
     * "app.http.redirect" set (e.g. "http://127.0.0.1:8080"), every request goes to that base
     * instead, path and query kept, so runs and tests serve them from this machine. The shared
     * Volley queue (RequestQueueHolder) rewrites its requests with it too.
     */
    public static String redirectUrl(String url) {
        String base = System.getProperty("app.http.redirect");
        HttpUrl target = TextUtils.isEmpty(base) ? null : HttpUrl.parse(base);
        HttpUrl parsed = HttpUrl.parse(url);
        if (target == null || parsed == null) return url;
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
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
