// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.rewarded.RewardedAd.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;

public final class RewardedAd {
    private RewardedAdEventListener listener;
    private boolean shown;

    RewardedAd() {}

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    /** Reports shown, impression, reward, dismissed in that order on the main looper; the ad shows once, a second show fails. */
    public void show(Activity activity) {
        boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedAdEventListener l = listener;
            if (l == null) return;
            if (again) {
                l.onAdFailedToShow(new AdError("The ad has already been shown"));
                return;
            }
            l.onAdShown();
            l.onAdImpression(null);
            l.onRewarded(new Reward() {});
            l.onAdDismissed();
        });
    }
}
