/*
 * Ad load events: each onAd method forwards to a no-op view-side default, so implementers override
 * only the hooks they need.
 */
package app.ads.callbacks;

import adinstance.AdInstance;
import app.ads.AdHolderBase;

public interface AdLoadCallback {
    default void onAdError(int error) { onError(error); }

    /**
     * A ready ad triggers onLoading before onStart.
     */
    default void onAdReady() { onLoading(); onStart(); }

    default void onAdResult(AdHolderBase ad, boolean isWarmup) { onSuccess(ad, isWarmup); }

    /** The views' names for the same three events. */
    default void onLoading() {
    }

    default void onStart() {
    }

    default void onSuccess(AdInstance ad, boolean isWarmup) {
    }

    default void onError(int error) {
    }
}
