/*
 * Callbacks a shown ad reports: click, close, completion and display.
 */
package app.ads.callbacks;

public interface AdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdCompleted();

    void onAdShowed();
}
