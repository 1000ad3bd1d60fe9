/*
 * Setters an ad web view offers its host: visibility, property-change notices, command, error and
 * page-finished delegates, and consent data.
 */
package vpn;

import app.callbacks.PageFinishedListener;

public interface AdWebBridge {

    void setAdVisibility(boolean visible);

    void notifyPropertiesChange(boolean mraid2);

    void setMraidDelegate(CommandHandler commandListener);

    void setErrorHandler(WebErrorHandler webViewErrorHandler);

    void setWebViewObserver(PageFinishedListener generalWebViewViewer);

    void setConsentStatus(boolean isGranted, String dateStr, String gdprString, String iabPurpose, String iabConsentString);
}
