/*
 * Forwards Yandex app-open ad callbacks to its AppOpenHolder. The holder uses one instance as the
 * loader's load listener and a fresh one as the ad's event listener just before showing. onAdShown
 * is ignored, and dismiss, click, impression and both failure kinds become holder notifications.
 */
package app.ads

import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdEventListener
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class AppOpenAdListener internal constructor(private val owner: AppOpenHolder) : AppOpenAdLoadListener, AppOpenAdEventListener {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        // The ad is stored before notifyLoaded, so the holder already holds the non-null ad that
        // isValid requires when the notification runs.
        owner.appOpenAd = appOpenAd
        owner.notifyLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        owner.notifyLoadFailed(error.code, error.description)
    }

    override fun onAdShown() {}

    override fun onAdDismissed() {
        owner.notifyClosed()
    }

    override fun onAdClicked() {
        owner.notifyClicked()
    }

    override fun onAdImpression(impressionData: ImpressionData?) {
        owner.notifyImpression()
    }

    override fun onAdFailedToShow(adError: AdError) {
        owner.notifyShowFailed(adError.hashCode(), adError.description)
    }
}
