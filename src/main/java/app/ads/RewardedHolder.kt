/*
 * Loads and shows one Yandex rewarded ad. load keeps the loader in a field and gives it a listener
 * that writes the result into rewardedAd. show checks isValid, removes the holder from
 * AdCacheManager, attaches an event listener and shows the ad. clear detaches both listeners and
 * nulls both fields.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdTheme
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import adconfig.AdLogTag
import adconfig.AdSlot
import analytics.Analytics
import adcache.AdCacheManager

class RewardedHolder(place: String, slot: AdSlot) : AdHolderBase(place, slot) {
    var rewardedAd: RewardedAd? = null
    var loader: RewardedAdLoader? = null


    override fun clear() {
        // Each reference is detached from its listener and then nulled. Afterwards isValid is
        // false because rewardedAd is null.
        loader?.also { it.setAdLoadListener(null); loader = null }
        rewardedAd?.also { it.setAdEventListener(null); rewardedAd = null }
    }

    override fun isValid(): Boolean {
        // 1800000 ms is 30 × 60 × 1000. An ad loaded 10 minutes ago (600000 ms) passes; available must
        // also be true.
        val elapsed = System.currentTimeMillis() - timestamp
        // a cached ad is usable for 30 minutes
        return rewardedAd != null && elapsed < 1800000L && available
    }

    override fun show(activity: Activity): Boolean {
        try {
            if (isValid()) {
                Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Show") + " , remove cache")
                AdCacheManager.getInstance().remove(this)
                // apply makes the ad the receiver, so show(activity) is the ad's own show, not
                // this holder's. return true leaves the outer method.
                rewardedAd?.apply {
                    setAdEventListener(RewardedAdListener(this@RewardedHolder))
                    show(activity)
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The code -600 with no message covers isValid failing, a null ad and any caught
        // exception.
        notifyShowFailed(-600, null)
        return false
    }

    fun load(context: Context) {
        loader = RewardedAdLoader(context).apply {
            setAdLoadListener(RewardedAdListener(this@RewardedHolder))
        }
        val configuration: AdRequestConfiguration = AdRequestConfiguration.Builder(adSlot.adPlaceID).apply {
            setPreferredTheme(AdTheme.DARK)
        }.build()
        loader?.loadAd(configuration)
        notifyLoadStarted()
    }
}
