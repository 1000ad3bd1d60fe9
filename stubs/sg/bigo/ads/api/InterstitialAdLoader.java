// Stand-in for Bigo Ads sg.bigo.ads.api.InterstitialAdLoader and its Builder.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public final class InterstitialAdLoader {
    private final AdLoadListener<InterstitialAd> listener;
    private InterstitialAdRequest request;

    private InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: a loaded ad, or the error a test set with BigoAdSdk.setNextLoadError. */
    public void loadAd(InterstitialAdRequest request) {
        this.request = request;
        AdError error = BigoAdSdk.takeNextLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (error != null) listener.onError(error);
            else listener.onAdLoaded(new InterstitialAd(request.slotId));
        });
    }

    public static final class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialAdLoader build() {
            return new InterstitialAdLoader(listener);
        }
    }
}
