// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdLoader.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public final class NativeAdLoader {
    private NativeAdLoadListener listener;
    private NativeAdRequestConfiguration request;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper to the listener set at that time: a loaded ad, or the error a test
     * set with MobileAds.setNextLoadError.
     */
    public void loadAd(NativeAdRequestConfiguration request) {
        this.request = request;
        AdRequestError error = MobileAds.takeNextLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdLoadListener l = listener;
            if (l == null) return;
            if (error != null) l.onAdFailedToLoad(error);
            else l.onAdLoaded(new NativeAd(new NativeAdAssets()));
        });
    }
}
