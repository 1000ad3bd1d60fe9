// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener.
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdRequestError;

public interface AppOpenAdLoadListener {
    void onAdLoaded(AppOpenAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
