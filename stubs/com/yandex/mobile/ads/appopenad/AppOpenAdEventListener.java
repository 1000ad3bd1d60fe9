// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.appopenad.AppOpenAdEventListener.
package com.yandex.mobile.ads.appopenad;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * The stub AppOpenAd never calls onAdClicked.
 */
public interface AppOpenAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError adError);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData impressionData);
}
