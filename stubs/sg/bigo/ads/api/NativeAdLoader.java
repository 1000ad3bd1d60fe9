// Stand-in for Bigo Ads sg.bigo.ads.api.NativeAdLoader and its Builder.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public final class NativeAdLoader {
    private final AdLoadListener<NativeAd> listener;
    private NativeAdRequest request;

    private NativeAdLoader(AdLoadListener<NativeAd> listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: a loaded ad, or the error a test set with BigoAdSdk.setNextLoadError. */
    public void loadAd(NativeAdRequest request) {
        this.request = request;
        AdError error = BigoAdSdk.takeNextLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (error != null) listener.onError(error);
            else listener.onAdLoaded(new NativeAd(null, null, null));
        });
    }

    public static final class Builder {
        private AdLoadListener<NativeAd> listener;

        public Builder withAdLoadListener(AdLoadListener<NativeAd> listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(listener);
        }
    }
}
