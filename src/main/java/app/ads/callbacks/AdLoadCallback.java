package app.ads.callbacks;

import app.ads.AdHolderBase;

/**
 * Reports the load outcome; onAdResult also tells whether it was a warmup load.
 */
public interface AdLoadCallback {
    void onAdError(int error);

    void onAdReady();

    void onAdResult(AdHolderBase ad, boolean isWarmup);
}
