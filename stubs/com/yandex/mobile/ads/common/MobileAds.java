// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.common.MobileAds (the SDK is not served).
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {
    private static AdRequestError nextLoadError;

    private MobileAds() {}

    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitializationCompleted();
        });
    }

    /** Test switch: the next loadAd of any Yandex loader fails with this error. */
    public static void setNextLoadError(AdRequestError error) {
        nextLoadError = error;
    }

    /** Used by the loaders: the pending test error, once. */
    public static AdRequestError takeNextLoadError() {
        AdRequestError error = nextLoadError;
        nextLoadError = null;
        return error;
    }
}
