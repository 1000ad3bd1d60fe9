/*
 * Forwards Bigo interstitial callbacks to its holder. The class serves as the load listener,
 * storing the ad before notifyLoaded, and as the interaction listener set at show time. Load
 * errors and show errors map to separate notifications, and onAdOpened is ignored.
 */
package app.ads

import sg.bigo.ads.api.AdError
import sg.bigo.ads.api.AdInteractionListener
import sg.bigo.ads.api.AdLoadListener
import sg.bigo.ads.api.InterstitialAd

class BigoInterstitialListener(private val owner: BigoInterstitialHolder) : AdLoadListener<InterstitialAd>, AdInteractionListener {
    override fun onAdLoaded(ad: InterstitialAd) {
        owner.interstitialAd = ad
        owner.notifyLoaded()
    }

    override fun onError(error: AdError) {
        owner.notifyLoadFailed(error.code, error.message)
    }

    override fun onAdOpened() {}

    override fun onAdClosed() {
        owner.notifyClosed()
    }

    override fun onAdClicked() {
        owner.notifyClicked()
    }

    override fun onAdImpression() {
        owner.notifyImpression()
    }

    override fun onAdError(error: AdError) {
        owner.notifyShowFailed(error.code, error.message)
    }
}
