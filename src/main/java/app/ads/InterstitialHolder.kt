/*
 * Loads and shows one Yandex interstitial. load keeps the loader in a field and sets its listener,
 * which stores the result in interstitialAd. show checks isValid, removes the holder from
 * AdCacheManager, attaches an event listener and shows the ad. clear nulls both fields and
 * detaches their listeners, which makes isValid false.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import adconfig.AdLogTag
import adconfig.AdSlot
import analytics.Analytics
import adcache.AdCacheManager

class InterstitialHolder(place: String, slot: AdSlot) : AdHolderBase(place, slot) {
    var interstitialAd: InterstitialAd? = null
    var loader: InterstitialAdLoader? = null


    override fun clear() {
        // The field is nulled before the listener is detached. Because the lambda has already
        // captured the loader as it, this order does not change which loader loses its listener.
        loader?.also { loader = null; it.setAdLoadListener(null) }
        interstitialAd?.also { interstitialAd = null; it.setAdEventListener(null) }
    }

    override fun isValid(): Boolean {
        // 1800000 ms is 30 × 60 × 1000. An ad loaded 29 minutes ago (1740000 ms) passes; available
        // must also be true.
        val elapsed = System.currentTimeMillis() - timestamp
        // a cached ad is usable for 30 minutes
        return interstitialAd != null && elapsed < 1800000L && available
    }

    override fun show(activity: Activity): Boolean {
        try {
            if (isValid()) {
                Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Show") + " , remove cache")
                AdCacheManager.getInstance().remove(this)
                // apply makes the ad the receiver, so show(activity) calls the ad's show rather
                // than this holder's. return true exits the outer show.
                interstitialAd?.apply {
                    setAdEventListener(InterstitialAdListener(this@InterstitialHolder))
                    show(activity)
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is reached when isValid fails, when the ad is null, or when an exception is caught,
        // and it reports -600 with no message.
        notifyShowFailed(-600, null)
        return false
    }

    fun load(context: Context) {
        loader = InterstitialAdLoader(context).apply {
            setAdLoadListener(InterstitialAdListener(this@InterstitialHolder))
        }
        val configuration: AdRequestConfiguration = AdRequestConfiguration.Builder(adSlot.adPlaceID).apply {
            setPreferredTheme(AdTheme.DARK)
        }.build()
        loader?.loadAd(configuration)
        notifyLoadStarted()
    }
}
