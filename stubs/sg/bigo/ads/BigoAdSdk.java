// Stand-in for Bigo Ads sg.bigo.ads.BigoAdSdk (the SDK is not served).
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.api.AdConfig;
import sg.bigo.ads.api.AdError;

public final class BigoAdSdk {
    public interface InitListener {
        void onInitialized();
    }

    private static AdError nextLoadError;

    private BigoAdSdk() {}

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitialized();
        });
    }

    public static void addExtraHost(String country, String host) {
    }

    /** Test switch: the next loadAd of any Bigo loader fails with this error. */
    public static void setNextLoadError(AdError error) {
        nextLoadError = error;
    }

    /** Used by the loaders: the pending test error, once. */
    public static AdError takeNextLoadError() {
        AdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }
}
