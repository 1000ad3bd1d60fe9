/*
 * Loads and shows one Bigo interstitial ad. load builds a one-off loader whose listener stores the
 * ad in interstitialAd. show checks isValid, removes the holder from AdCacheManager, installs an
 * interaction listener and shows the ad. Any failure on that path reports -600.
 */
package app.ads

import android.app.Activity
import android.content.Context
import sg.bigo.ads.api.InterstitialAd
import sg.bigo.ads.api.InterstitialAdLoader
import sg.bigo.ads.api.InterstitialAdRequest
import adconfig.AdSlot
import adcache.AdCacheManager
import adconfig.AdLogTag
import analytics.Analytics

class BigoInterstitialHolder(place: String, slot: AdSlot) : AdHolderBase(place, slot) {
    var interstitialAd: InterstitialAd? = null


    override fun clear() {
        interstitialAd?.also { it.destroy() }
    }

    override fun isValid(): Boolean {
        // Besides age and the available flag, the SDK's own isExpired check must pass, so the ad
        // can become invalid before 30 minutes.
        val elapsed = System.currentTimeMillis() - timestamp
        // a cached ad is usable for 30 minutes
        return interstitialAd != null && !interstitialAd!!.isExpired() && elapsed < 1800000L && available
    }

    override fun show(activity: Activity): Boolean {
        try {
            if (isValid()) {
                Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Show") + ", remove cache")
                AdCacheManager.getInstance().remove(this)
                // Inside apply, this is the ad, so the listener gets the holder through the
                // labelled this, and return true leaves show itself.
                interstitialAd?.apply {
                    setAdInteractionListener(BigoInterstitialListener(this@BigoInterstitialHolder))
                    show()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This covers isValid failing, a null ad and any caught exception, each reported with no
        // message.
        notifyShowFailed(-600, null)
        return false
    }

    fun load(context: Context) {
        val adRequest = InterstitialAdRequest.Builder().withSlotId(adSlot.adPlaceID).build()
        val interstitialAdLoader = InterstitialAdLoader.Builder().withAdLoadListener(BigoInterstitialListener(this)).build()
        interstitialAdLoader.loadAd(adRequest)
        notifyLoadStarted()
    }
}
