/*
 * Static wrappers over platform calls that appeared in API 29, so callers on older releases must
 * not reach them. All three DNS helpers pass FLAG_NO_RETRY, so a failed lookup is reported to the
 * callback rather than retried. The remaining helpers mark a VPN unmetered, set its HTTP proxy,
 * and clear a WebView's render-process client.
 */
package vpn;

import android.net.DnsResolver;
import android.net.Network;
import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.CancellationSignal;
import android.webkit.WebView;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class NetworkCompat {

    /**
     * nsType is a record type such as DnsResolver.TYPE_A or TYPE_AAAA; without it, both address
     * families are queried.
     */
    public static void queryDnsWithFlags(DnsResolver dnsResolver, Network network, String name, int nsType, Executor executor, CancellationSignal cancellationSignal, DnsResolver.Callback<? super List<InetAddress>> callback) {
        dnsResolver.query(network, name, nsType, DnsResolver.FLAG_NO_RETRY, executor, cancellationSignal, callback);
    }

    public static void queryDns(DnsResolver dnsResolver, Network network, String domain, Executor executor, CancellationSignal cancellationSignal, DnsResolver.Callback<? super List<InetAddress>> callback) {
        dnsResolver.query(network, domain, DnsResolver.FLAG_NO_RETRY, executor, cancellationSignal, callback);
    }

    /**
     * Sends a wire-format DNS query and returns the raw answer bytes.
     */
    public static void rawQueryDns(DnsResolver dnsResolver, Network network, byte[] query, Executor executor, CancellationSignal cancellationSignal, DnsResolver.Callback<? super byte[]> callback) {
        dnsResolver.rawQuery(network, query, DnsResolver.FLAG_NO_RETRY, executor, cancellationSignal, callback);
    }
    public static void setUnmetered(VpnService.Builder builder) {
        builder.setMetered(false);
    }

    public static void setProxy(VpnService.Builder service, ProxyInfo proxy) {
        service.setHttpProxy(proxy);
    }

    public static void disableRenderProcessClient(WebView webView) {
        // Passing null removes any render-process client set earlier.
        webView.setWebViewRenderProcessClient(null);

    }

}
