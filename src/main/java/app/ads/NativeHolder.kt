/*
 * Loads a Yandex native ad through NativeAdListener, which stores it in nativeAd, and shows it in
 * one of three ways. show(activity) launches NativeIntAd full screen with the place and slot ID
 * once isValid passes. show(container) removes the holder from AdCacheManager. It then binds the
 * ad either to an inflated custom layout, when the slot's nativeStyle is 1, or to a
 * NativeBannerView template. clear does nothing, so the ad reference stays until a new load result
 * overwrites it.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.mirarex.vpn.ads.R
import com.bridazo.booster.fast.speedy.phone.ads.nativeads.full.NativeIntAd
import com.mirarex.vpn.ads.view.YandexNativeRaingView
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import com.yandex.mobile.ads.nativeads.template.NativeBannerView
import adconfig.AdLogTag
import adconfig.AdSlot
import util.AppContext
import analytics.Analytics
import adcache.AdCacheManager

class NativeHolder(place: String, slot: AdSlot) : AdHolderBase(place, slot) {
    var nativeAd: NativeAd? = null

    /**
     * Validity here rests on age and availability alone. nativeAd is not checked, and both show paths
     * reach it only through safe calls.
     */
    override fun isValid(): Boolean {
        val elapsed = System.currentTimeMillis() - timestamp
        // a cached ad is usable for 30 minutes
        return elapsed < 1800000L && available
    }

    override fun clear() {}

    /**
     * NativeIntAd receives only the place and the slot ID, not the loaded ad.
     */
    override fun show(activity: Activity): Boolean {
        if (isValid()) {
            NativeIntAd.start(activity, adPlace, adSlot.adPlaceID)
            return true
        } else {
            notifyShowFailed(-600, null)
        }
        return false
    }

    /**
     * This returns true only when an ad is loaded and its assets carry an image. A null at any
     * step, or an exception, gives false.
     */
    override fun hasImage(): Boolean {
        return try {
            val nativeAdImage = nativeAd?.adAssets?.image
            nativeAdImage != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * This path does not call isValid. When nativeAd is null, both branches still clear and show
     * the container, adding either an unbound layout or an empty template view.
     */
    override fun show(adContainer: ViewGroup) {
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Show") + ", remove cache")
        AdCacheManager.getInstance().remove(this)
        // Style 1 selects the hand-built layout, and any other value, for example 0, uses the
        // template view.
        if (adSlot.nativeStyle == 1) {
            // Inflated without attaching so it can be added after binding. As in the template
            // path, existing children are removed first.
            val view: View = LayoutInflater.from(AppContext.get()).inflate(R.layout.ad_yandex_native_full_layout, adContainer, false)
            val nativeAdView: NativeAdView? = view.findViewById(R.id.nativeads_ad_view)
            // Each asset view is looked up by ID in the inflated layout and registered with the
            // binder. The SDK then fills title, body, media, rating and the other assets into
            // those views.
            val nativeAdViewBinder: NativeAdViewBinder = NativeAdViewBinder.Builder(nativeAdView).apply {
                setAgeView(view.findViewById<AppCompatTextView>(R.id.nativeads_age_restrictions))
                setBodyView(view.findViewById<AppCompatTextView>(R.id.nativeads_description))
                setCallToActionView(view.findViewById<AppCompatTextView>(R.id.nativeads_call_to_action))
                setDomainView(view.findViewById<AppCompatTextView>(R.id.nativeads_domain))
                setFaviconView(view.findViewById<AppCompatImageView>(R.id.nativeads_favicon))
                setFeedbackView(view.findViewById<AppCompatImageView>(R.id.nativeads_feedback))
                setIconView(view.findViewById<AppCompatImageView>(R.id.nativeads_icon))
                setMediaView(view.findViewById<MediaView>(R.id.nativeads_media_view))
                setPriceView(view.findViewById<AppCompatTextView>(R.id.nativeads_price))
                setRatingView(view.findViewById<YandexNativeRaingView>(R.id.nativeads_rating_view))
                setReviewCountView(view.findViewById<AppCompatTextView>(R.id.nativeads_review_count))
                setSponsoredView(view.findViewById<AppCompatTextView>(R.id.nativeads_age_sponsor))
                setTitleView(view.findViewById<AppCompatTextView>(R.id.nativeads_title))
                setWarningView(view.findViewById<AppCompatTextView>(R.id.nativeads_disclaimer))
            }.build()
            // Binding errors are only printed, and the view is still added to the container
            // afterwards, unbound.
            try {
                nativeAd?.bindNativeAd(nativeAdViewBinder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            adContainer.removeAllViews()
            adContainer.visibility = View.VISIBLE
            adContainer.addView(view)
        } else {
            adContainer.run {
                removeAllViews()
                visibility = View.VISIBLE
                // The template view is built with the container's context, while the custom layout
                // above is inflated from the application context.
                addView(NativeBannerView(context).apply {
                    nativeAd?.also(::setAd)
                })
            }
        }
    }

    fun load(context: Context) {
        val nativeAdLoader = NativeAdLoader(context)
        // The loader is only a local. NativeAdListener stores the result on this holder and also
        // sets the ad's event listener.
        nativeAdLoader.setNativeAdLoadListener(NativeAdListener(this))
        val configuration = NativeAdRequestConfiguration.Builder(adSlot.adPlaceID).build()
        nativeAdLoader.loadAd(configuration)
        notifyLoadStarted()
    }
}
