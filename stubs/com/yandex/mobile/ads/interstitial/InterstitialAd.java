// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.interstitial.InterstitialAd.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;

public final class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd() {}

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** Reports shown, impression, dismissed in that order on the main looper; the ad shows once, a second show fails. */
    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdEventListener l = listener;
            if (l == null) return;
            if (again) {
                l.onAdFailedToShow(new AdError("The ad has already been shown"));
                return;
            }
            l.onAdShown();
            l.onAdImpression(null);
            l.onAdDismissed();
        });
    }
}
