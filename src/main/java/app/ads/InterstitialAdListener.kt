/*
 * Forwards Yandex interstitial callbacks to its InterstitialHolder. One instance is the loader's
 * load listener, and a fresh one becomes the ad's event listener just before showing, so both
 * phases report to the same holder. onAdShown is ignored, and dismiss, click, impression and both
 * failure kinds become notifications.
 */
package app.ads

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener

class InterstitialAdListener internal constructor(private val owner: InterstitialHolder) : InterstitialAdLoadListener, InterstitialAdEventListener {
    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is assigned before notifyLoaded, so isValid can already pass when the
        // notification runs.
        owner.interstitialAd = interstitialAd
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
