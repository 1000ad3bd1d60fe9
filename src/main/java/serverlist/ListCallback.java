package serverlist;

/**
 * The server-list screen's actions its helpers call.
 */
public interface ListCallback {
    void onAdsReset();

    void closeWithAd();

    void logConnectionState();
}
