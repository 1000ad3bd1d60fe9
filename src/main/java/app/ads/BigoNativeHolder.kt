/*
 * Loads a Bigo native ad and displays it either full screen or inside a container. load routes the
 * loader's callbacks through Dispatcher, so nativeAd is not assigned in this file. show(activity)
 * starts NativeIntAd once isValid passes. show(container) removes the holder from AdCacheManager,
 * clears the container and lets AdViewBinder bind the ad into it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bridazo.booster.fast.speedy.phone.ads.nativeads.full.NativeIntAd
import sg.bigo.ads.api.NativeAd
import sg.bigo.ads.api.NativeAdLoader
import sg.bigo.ads.api.NativeAdRequest
import adconfig.AdLogTag
import adconfig.AdSlot
import analytics.Analytics
import adcache.AdCacheManager
import adview.AdViewBinder
import dispatch.Dispatcher

class BigoNativeHolder(place: String, slot: AdSlot) : AdHolderBase(place, slot) {
    var nativeAd: NativeAd? = null

    /**
     * Validity rests on age and availability alone; nativeAd is not checked here.
     */
    override fun isValid(): Boolean {
        val elapsed = System.currentTimeMillis() - timestamp
        // a cached ad is usable for 30 minutes
        return elapsed < 1800000L  && available
    }

    override fun clear() {
        nativeAd?.also { it.destroy() }
    }

    override fun show(activity: Activity): Boolean {
        if (isValid()) {
            // Only the place and the slot ID are passed, not the loaded nativeAd.
            NativeIntAd.start(activity, adPlace, adSlot.adPlaceID)
            return true
        } else {
            notifyShowFailed(-600, null)
        }
        return false
    }

    /**
     * Unlike show(activity), this path does not call isValid. Binding errors are only printed, and
     * the container has already been emptied and made visible by then.
     */
    override fun show(adContainer: ViewGroup) {
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Show") + ", remove cache")
        AdCacheManager.getInstance().remove(this)
        adContainer.run {
            removeAllViews()
            visibility = View.VISIBLE
            try {
                AdViewBinder.bindBigoNative(this@BigoNativeHolder, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun load(context: Context) {
        val adRequest = NativeAdRequest.Builder().withSlotId(adSlot.adPlaceID).build()
        val nativeAdLoader = NativeAdLoader.Builder().withAdLoadListener(Dispatcher(this, 6)).build()
        nativeAdLoader.loadAd(adRequest)
        notifyLoadStarted()
    }
}
