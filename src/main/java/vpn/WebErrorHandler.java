package vpn;

import android.webkit.WebView;
import android.webkit.WebViewRenderProcess;

/**
 * Interface for handling errors caused by web content.
 */
public interface WebErrorHandler {

    void onReceivedError(String message, boolean isWebTemplate);

    boolean onWebRenderingProcessGone(WebView webView, Boolean webRenderingProcessGone);

    void onRenderProcessUnresponsive(WebView view, WebViewRenderProcess webViewRenderProcess);

}
