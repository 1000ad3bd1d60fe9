package app.callbacks;

import android.webkit.WebView;

/**
 * Callback given the WebView whose page load has finished.
 */
public interface PageFinishedListener {
  void onPageFinished(WebView webView);
}
