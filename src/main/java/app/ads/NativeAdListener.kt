/*
 * Forwards Yandex native ad callbacks to its NativeHolder. A successful load stores the ad with a
 * second listener attached for its events, and a failed load clears nativeAd before notifying.
 * Leaving and returning to the app are ignored.
 */
package app.ads

import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

class NativeAdListener(private val owner: NativeHolder) : NativeAdLoadListener, NativeAdEventListener {
    override fun onAdLoaded(nativeAd: NativeAd) {
        owner.nativeAd = nativeAd.apply {
            // The event listener is attached here at load time, because NativeHolder attaches none
            // when showing.
            setNativeAdEventListener(NativeAdListener(owner))
        }
        owner.notifyLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        owner.nativeAd = null
        owner.notifyLoadFailed(error.code, error.description)
    }

    override fun onAdClicked() {
        owner.notifyClicked()
    }

    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}

    override fun onImpression(impressionData: ImpressionData?) {
        owner.notifyImpression()
    }
}
