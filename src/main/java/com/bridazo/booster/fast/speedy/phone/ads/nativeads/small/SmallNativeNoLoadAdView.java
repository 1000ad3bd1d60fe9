/*
 * Renders only an ad that AdManager already holds ready. It never starts a request and never
 * listens to the EventBus. The place is chosen once at construction: "vpn_close" when AdManager
 * knows that place, otherwise "vpn_shouye2". Attaching destroys any leftover ad and renders the
 * ready one through AdRenderer; detaching tracks an invisible event if nothing was shown and
 * destroys the ad.
 */
package com.bridazo.booster.fast.speedy.phone.ads.nativeads.small;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import logging.AdLogger;

import ads.AdManager;

import com.bridazo.booster.fast.speedy.phone.ads.R;

import adinstance.AdInstance;

import adplace.AdPlace;

import adrender.AdRenderer;

import adtracker.AdTracker;

public class SmallNativeNoLoadAdView extends FrameLayout {

    public FrameLayout adContainer;

    public boolean adShown;
    public String adPlaceId = "vpn_shouye2";
    public AdPlace adInfo;
    public AdInstance nativeAd;
    public final int layoutId = AdManager.getInstance().layoutId;

    public SmallNativeNoLoadAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public SmallNativeNoLoadAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);

        adContainer = findViewById(R.id.ad_native_container);
        AdManager adManager = AdManager.getInstance();
        // Example: if getAdPlace("vpn_close") returns null, the view falls back to "vpn_shouye2"
        // for the rest of its life.
        AdPlace adPlace = adManager.getAdPlace("vpn_close");
        if (adPlace != null) {
            adPlaceId = "vpn_close";
        } else {
            adPlaceId = "vpn_shouye2";
        }
    }

    /**
     * Never sets the view VISIBLE. After a failed render has hidden it, a later successful render
     * stays hidden.
     */
    public final void showAd() {
        if (nativeAd == null) {
            AdTracker.trackEvent(adPlaceId + "_AdsViewInvisible");
            return;
        }
        nativeAd.setLayoutType(11);
        adShown = true;
        try {
            boolean renderResult = AdRenderer.render(nativeAd, adContainer, layoutId, false, null);
            AdTracker.trackShow(adPlaceId + "_" + renderResult);
            AdTracker.trackSuccess(adPlaceId);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
            AdTracker.trackError(adPlaceId);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        AdLogger.log("onAttachedToWindow");

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        AdTracker.trackAttach(adPlaceId);

        try {
            // A null place makes adInfo.id throw. The catch below absorbs it and the container
            // stays empty.
            adInfo = AdManager.getInstance().getAdPlace(adPlaceId);
            boolean isAdReady = AdManager.getInstance().isAdReady(adInfo.id);
            // When no ad is ready, the container stays empty, because this view starts no request.
            if (isAdReady) {
                nativeAd = AdManager.getInstance().getLoadedAd(adInfo.id);
                if (nativeAd != null) {
                    showAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (!adShown) {
            AdManager adManager = AdManager.getInstance();
            final boolean adPlaceLoading = adManager.isAdLoading(
                    adManager.getAdPlace(adPlaceId));
            AdTracker.trackEvent(adPlaceId + "_" + adPlaceLoading + "_AdsViewInvisible");
        }
        AdLogger.log("onDetachedFromWindow");


        // Runs whether or not the ad was shown, so no instance outlives the attachment.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
