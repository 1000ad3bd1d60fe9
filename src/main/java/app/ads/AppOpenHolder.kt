/*
 * Loads and shows one Yandex app-open ad for a placement. load keeps the loader in a field and
 * gives it a listener that writes the result into appOpenAd. show checks isValid, removes the
 * holder from AdCacheManager, attaches an event listener and shows the ad. clear detaches both
 * listeners and nulls both fields, so isValid stays false until another load completes.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoader
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdTheme
import adconfig.AdLogTag
import adconfig.AdSlot
import analytics.Analytics
import adcache.AdCacheManager

class AppOpenHolder(place: String, slot: AdSlot) : AdHolderBase(place, slot) {
    var appOpenAd: AppOpenAd? = null
    var loader: AppOpenAdLoader? = null


    override fun clear() {
        loader?.also { it.setAdLoadListener(null); loader = null }
        appOpenAd?.also { it.setAdEventListener(null); appOpenAd = null }

    }

    override fun isValid(): Boolean {
        val elapsed = System.currentTimeMillis() - timestamp
        // a cached ad is usable for 30 minutes
        return appOpenAd != null && elapsed < 1800000L && available
    }

    override fun show(activity: Activity): Boolean {
        try {
            if (isValid()) {
                Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Show") + " , remove cache")
                // The cache removal comes before the ad is shown, so it has already happened even
                // if show later throws.
                AdCacheManager.getInstance().remove(this)
                appOpenAd?.also {
                    it.setAdEventListener(AppOpenAdListener(this))
                    it.show(activity)
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is reached when isValid fails, when appOpenAd is null, or when an exception is
        // caught, and it reports the fixed code -600 with no message.
        notifyShowFailed(-600, null)
        return false
    }

    fun load(context: Context) {
        loader = AppOpenAdLoader(context).also { it.setAdLoadListener(AppOpenAdListener(this)) }
        val configuration: AdRequestConfiguration = AdRequestConfiguration.Builder(adSlot.adPlaceID).also {
            it.setPreferredTheme(AdTheme.DARK)
        }.build()
        loader?.loadAd(configuration)
        notifyLoadStarted()
    }
}
