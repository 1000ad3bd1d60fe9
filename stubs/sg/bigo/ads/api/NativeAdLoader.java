// Stand-in for Bigo Ads sg.bigo.ads.api.NativeAdLoader and its Builder.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public final class NativeAdLoader {
    private static String[] nextAssets;

    private final AdLoadListener<NativeAd> listener;
    private NativeAdRequest request;

    private NativeAdLoader(AdLoadListener<NativeAd> listener) {
        this.listener = listener;
    }

    /** Test switch: title, description and call to action of the next loaded ad (else all null). */
    public static void setNextAssets(String title, String description, String callToAction) {
        nextAssets = new String[]{title, description, callToAction};
    }

    /** Answers on the main looper: a loaded ad, or the error a test set with BigoAdSdk.setNextLoadError. */
    public void loadAd(NativeAdRequest request) {
        this.request = request;
        AdError error = BigoAdSdk.takeNextLoadError();
        String[] assets = nextAssets != null ? nextAssets : new String[3];
        nextAssets = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (error != null) listener.onError(error);
            else listener.onAdLoaded(new NativeAd(assets[0], assets[1], assets[2]));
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
