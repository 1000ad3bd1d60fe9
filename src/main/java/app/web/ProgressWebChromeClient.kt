/*
 * WebChromeClient whose progress callback only passes each update on to the default
 * WebChromeClient handling.
 */
package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient() : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }
}
