package callback;

import app.ads.callbacks.AdListener;

/**
 * The show listener with the screens' extra events; every method may be left out. onAdFailed
 * comes with onAdCompleted when nothing could be shown.
 */
public interface AdCallback extends AdListener {
    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }

    default void onAdDismissed() {
    }

    @Override
    default void onAdClicked() {
    }

    @Override
    default void onAdClosed() {
    }

    @Override
    default void onAdShowed() {
    }

    @Override
    default void onAdCompleted() {
    }
}
