// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.interstitial.InterstitialAdLoader.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public final class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;
    private AdRequestConfiguration request;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper to the listener set at that time: a loaded ad, or the error a test
     * set with MobileAds.setNextLoadError.
     */
    public void loadAd(AdRequestConfiguration request) {
        this.request = request;
        AdRequestError error = MobileAds.takeNextLoadError();
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdLoadListener l = listener;
            if (l == null) return;
            if (error != null) l.onAdFailedToLoad(error);
            else l.onAdLoaded(new InterstitialAd());
        });
    }
}
