// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAd.
package com.yandex.mobile.ads.appopenad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;

public final class AppOpenAd {
    private AppOpenAdEventListener listener;
    private boolean shown;

    AppOpenAd() {}

    public void setAdEventListener(AppOpenAdEventListener listener) {
        this.listener = listener;
    }

    /** Reports shown, impression, dismissed in that order on the main looper; the ad shows once, a second show fails. */
    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            AppOpenAdEventListener l = listener;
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
