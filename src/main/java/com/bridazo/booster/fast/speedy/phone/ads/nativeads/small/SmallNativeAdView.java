/*
 * Shows a native ad for the place "vpn_close", rendering it through AdRenderer with a layout id
 * taken from AdManager, and covers the container with a LoadingView while waiting. Each attach
 * destroys any leftover ad, registers on the EventBus and asks AdManager for a ready ad. If the
 * place is ready but no ad is returned, the view starts an AdRequest with an AdViewListener for
 * this view, or shows the loading view when AdManager is already loading. Bus success and failure
 * events show the ad or hide the view, but only while loading. There is no refresh throttle.
 */
package com.bridazo.booster.fast.speedy.phone.ads.nativeads.small;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import logging.AdLogger;

import ads.AdManager;

import com.bridazo.booster.fast.speedy.phone.ads.R;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsFailedEvent;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsSuccessEvent;

import adinstance.AdInstance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adplace.AdPlace;

import adrequest.AdRequest;

import adrender.AdRenderer;

import adlistener.AdViewListener;

import org.greenrobot.eventbus.ThreadMode;

import adloading.LoadingView;

import adtracker.AdTracker;

public class SmallNativeAdView extends FrameLayout {

    public FrameLayout adContainer;
    /**
     * Created on the first call to showLoadingView and reused after that. showAd and the failure
     * handler hide it.
     */
    public LoadingView loadingView;

    /**
     * Set by showAd. onDetachedFromWindow uses it to tell
     * whether an ad was ever shown.
     */
    public boolean adShown, loading;
    public static final int initialCode = 0;
    /**
     * setupViews replaces this with "vpn_close".
     */
    public String adPlaceId = "vpn_shouye2";

    /**
     * Read from the AdManager singleton once, when the view is constructed, and passed to
     * AdRenderer on every render.
     */
    public final int layoutId = AdManager.getInstance().layoutId;

    public AdInstance nativeAd;
    public AdRequest adLoader;

    public SmallNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    public SmallNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);

        adContainer = findViewById(R.id.ad_native_container);
        adPlaceId = "vpn_close";
    }

    /**
     * The boolean from AdRenderer.render is tracked as part of the show event name, for example
     * "vpn_close_true". Only an exception hides the view.
     */
    public final void showAd() {
        if (nativeAd == null) {
            AdTracker.trackEvent(adPlaceId + "_AdsViewInvisible");
            return;
        }
        setVisibility(VISIBLE);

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
        loading = false;
        // The placeholder is removed whether rendering succeeded or threw.
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * The LoadingView is built over adContainer with the loading layout on the first call only;
     * later calls show the same instance again.
     */
    public final void showLoadingView() {
        loading = true;
        if (loadingView == null) {
            final LoadingView.Builder loadingBuilder =
                    new LoadingView.Builder(adContainer);

            loadingBuilder.layoutRes = R.layout.ad_admob_adv_unified_big_cta_layout_loading;

            loadingView = new LoadingView(loadingBuilder);
            loadingView.show();
        } else {
            loadingView.show();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        AdLogger.log("onAttachedToWindow");

        EventBus.getDefault().register(this);

        // Any ad from an earlier attachment is destroyed, so each attach starts from nothing.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        AdTracker.trackAttach(adPlaceId);

        try {
            AdPlace adInfo = AdManager.getInstance().getAdPlace(adPlaceId);
            // If AdManager has no place for the id, adInfo.id throws NullPointerException. The
            // catch below absorbs it, leaving the view empty.
            boolean isAdReady = AdManager.getInstance().isAdReady(adInfo.id);
            // When the place is not ready, nothing is shown, requested or put in the loading
            // state.
            if (isAdReady) {
                nativeAd = AdManager.getInstance().getLoadedAd(adInfo.id);
                if (nativeAd != null) {
                    showAd();
                } else {
                    final boolean adPlaceLoading = AdManager.getInstance().isAdLoading(adInfo);
                    if (!adPlaceLoading) {
                        AdRequest request = new AdRequest(
                                getContext(),
                                adInfo
                        );
                        request.callback = new AdViewListener(this);
                        // The returned request is kept so that detaching can cancel it.
                        this.adLoader = request.start();
                    } else {
                        showLoadingView();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // When no ad was shown, the tracked event name records whether AdManager is still loading
        // this place.
        if (!adShown) {
            AdManager adManager = AdManager.getInstance();
            final boolean adPlaceLoading = adManager.isAdLoading(
                    adManager.getAdPlace(adPlaceId));
            AdTracker.trackEvent(adPlaceId + "_" + adPlaceLoading + "_AdsViewInvisible");
        }

        AdLogger.log("onDetachedFromWindow");

        EventBus.getDefault().unregister(this);

        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        // Cancels the request from the last attach if one was started. The reference is not
        // cleared.
        if (adLoader != null) {
            adLoader.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), this.adPlaceId)) {
            // Unlike NativeAdView, a failure while loading always hides the view, even when
            // adShown is true.
            if (loading) {
                loading = false;
                if (loadingView != null) {
                    loadingView.hide();
                }
                setVisibility(GONE);
                AdTracker.trackEvent(adPlaceId + "_LoadFailed");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), this.adPlaceId)) {
            if (loading) {
                // The ad comes from AdManager by this view's place id, not from the event.
                nativeAd = AdManager.getInstance().getLoadedAd(adPlaceId);
                showAd();
            }
        }
    }
}
