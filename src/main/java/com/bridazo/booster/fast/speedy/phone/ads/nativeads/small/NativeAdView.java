/*
 * Shows a native ad for one ad place inside a card-backed container that is inflated into this
 * FrameLayout. Attaching to a window registers the view on the default EventBus and runs
 * refreshAd. That method either hides the view, skips the work because an ad was shown recently,
 * takes a ready ad from AdManager, or starts a request. Request callbacks and the bus's load
 * success and failure events lead to showAd or to hiding the view, and the bus events act only
 * while the loading flag is set. Detaching unregisters the view, destroys the held ad and cancels
 * any request.
 */
package com.bridazo.booster.fast.speedy.phone.ads.nativeads.small;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import logging.AdLogger;

import ads.AdManager;

import com.bridazo.booster.fast.speedy.phone.ads.R;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsFailedEvent;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsSuccessEvent;

import adinstance.AdInstance;

import app.ads.callbacks.AdLoadCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adplace.AdPlace;

import adrequest.AdRequest;

import utils.TimeUtils;

import org.greenrobot.eventbus.ThreadMode;

import adtracker.AdTracker;

public class NativeAdView extends FrameLayout {

    public FrameLayout adContainer;

    public static final int defaultCode = 0;
    /**
     * Holds -1 when no show time is recorded; otherwise the wall-clock milliseconds at which
     * showAd last ran. refreshAd reads it to throttle refreshes and then resets it to -1.
     */
    public long lastShowTime = -1;
    /**
     * Set by showLoading and cleared by showAd or a load failure. Both EventBus handlers ignore
     * events unless it is true.
     */
    public boolean loading;
    /**
     * Only written by the attach and detach callbacks and only read for logging.
     */
    public boolean attached;
    /**
     * Set by showAd and never cleared in this class. Once it is true, load errors and failure
     * events no longer hide the view, so an ad already on screen stays visible.
     */
    public boolean adShown;
    /**
     * setupViews assigns this same value again, so every constructor ends with it.
     */
    public String adPlaceId = "vpn_shouye2";
    public AdPlace adPlace;

    public AdInstance nativeAd;
    public AdRequest adLoader;
    /**
     * showAd only checks whether it is non-null, to decide whether to call
     * AdManager.notifyAdShown.
     */
    public AdsCallback callback;

    public interface AdsCallback {
    }

    public NativeAdView(Context context) {
        super(context);
        setupViews(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);

        // The container is cast to CardView below, so the inflated layout must give this id to a
        // CardView or construction throws ClassCastException.
        adContainer = findViewById(R.id.ad_native_container);

        adPlaceId = "vpn_shouye2";

        ((CardView) adContainer).setCardBackgroundColor(AdManager.getInstance().backgroundColor);
    }

    /**
     * Destroys and drops the held ad only when AdManager reports the place as valid. Callers run
     * it before assigning a new ad.
     */
    public final void releaseAd() {
        if (AdManager.isPlaceValid(adPlaceId)) {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
        }
    }

    /**
     * With no ad, this only records the invisible event and leaves the visibility as it is.
     * Otherwise adShown and lastShowTime are set before rendering, so a failed render still counts
     * as a show and still restarts the refresh throttle.
     */
    public final void showAd() {
        if (nativeAd == null) {
            AdTracker.trackEvent(adPlaceId + "_AdsViewInvisible");
            return;
        }
        setVisibility(VISIBLE);
        AdLogger.log("adPlaceId = " + adPlaceId + " doInflateAd. isAttached = " + attached);

        final AdInstance adInstance = this.nativeAd;
        adInstance.setLayoutType(11);
        adShown = true;
        lastShowTime = System.currentTimeMillis();
        try {
            // A render exception hides the view and is tracked as an error. loading is cleared
            // afterwards in either case.
            adInstance.renderTo(this.adContainer, false);
            AdTracker.trackSuccess(adPlaceId);
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
            AdTracker.trackError(adPlaceId);
        }
        loading = false;
        if (callback != null) {
            AdManager.notifyAdShown();
        }
    }

    /**
     * When AdManager is already loading this place, no second request is made. showLoading sets
     * the flag so that the bus success and failure events finish the job.
     */
    public final void loadAd(AdPlace adInfo) {

        final boolean adPlaceLoading = AdManager.getInstance().
                isAdLoading(adInfo);

        AdLogger.log("adPlaceId = " + adInfo.id + " adPlaceLoading = " + adPlaceLoading);

        if (!adPlaceLoading) {
            AdLogger.log("adPlaceId = " + adInfo.id + " NativeAdView.loadInstantAd");
            AdRequest adLoader = new AdRequest(
                    getContext(),
                    adInfo
            );
            adLoader.callback = new AdLoadCallback() {
                @Override
                public void onLoading() {
                    showLoading();
                }

                @Override
                public void onSuccess(AdInstance loadedAd, boolean isWarmup) {
                    // The previous ad is released before the new one replaces it. The ad then goes
                    // straight to the screen.
                    releaseAd();
                    NativeAdView.this.nativeAd = loadedAd;
                    showAd();
                }

                @Override
                public void onError(int errorCode) {
                    // Errors hide the view only if nothing has been shown yet. The tracked event
                    // uses this view's adPlaceId, not adInfo.id.
                    if (!adShown) {
                        loading = false;
                        setVisibility(GONE);
                    }
                    AdTracker.trackEvent(adPlaceId + "_code=" + errorCode);
                }
            };
            // start() returns the request that onDetachedFromWindow cancels.
            this.adLoader = adLoader.start();
        } else {
            showLoading();
        }
    }

    /**
     * Called on every attach. Ads unavailable or the place disabled both hide the view and stop
     * here; otherwise the view is made visible before any ad exists.
     */
    public final void refreshAd() {

        if (!AdManager.isAvailable()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        if (!AdManager.getInstance().isPlaceEnabled(adPlaceId)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Skip the refresh while the last shown ad is still recent
        long currentTime = System.currentTimeMillis();
        // Math.abs keeps the gap non-negative even if lastShowTime is later than the current time.
        long showTime = Math.abs(TimeUtils.elapsedUnits(1000, lastShowTime, currentTime));
        // -1 means no show is recorded, so the gap is ignored. Example: if an ad was shown and the
        // gap is 10, then 10 < 15 and the method returns; at a gap of 20 it goes on.
        if (lastShowTime != -1 && showTime < 15) {
            return;
        }

        AdLogger.log("NativeAdView refreshAd lastShowTime " + lastShowTime + " showTime = " + showTime + " adPlaceId = " + adPlaceId);
        // Resetting here means that if nothing gets shown, the next refresh is not throttled.
        lastShowTime = -1;
        try {
            adPlace = AdManager.getInstance().getAdPlace(adPlaceId);
            if (adPlace != null) {
                // If the place is not ready, nothing is shown or requested here. A null place
                // likewise does nothing.
                boolean isAdReady = AdManager.getInstance().isAdReady(adPlace.id);
                if (isAdReady) {
                    releaseAd();
                    // AdManager may report the place as ready yet return no ad. In that case
                    // loadAd starts a request.
                    nativeAd = AdManager.getInstance().getLoadedAd(adPlace.id);
                    if (nativeAd != null) {
                        showAd();
                    } else {
                        loadAd(adPlace);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets only the flag and changes nothing on screen.
     */
    public final void showLoading() {
        AdLogger.log("showAdsLoading adPlaceId = " + adPlaceId + " isShowAds = " + adShown);
        loading = true;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;

        AdLogger.log("NativeAdView onAttachedToWindow");

        // Registration comes before refreshAd so that a load already in progress can still reach
        // this view through the bus events.
        EventBus.getDefault().register(this);

        refreshAd();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;

        // When no ad was ever shown, the tracked event name records whether AdManager is still
        // loading this place.
        if (!adShown) {
            AdManager adManager = AdManager.getInstance();
            final boolean adPlaceLoading = adManager.isAdLoading(
                    adManager.getAdPlace(adPlaceId));
            AdTracker.trackEvent(adPlaceId + "_" + adPlaceLoading + "_AdsViewInvisible");
        }

        AdLogger.log("NativeAdView onDetachedFromWindow");

        EventBus.getDefault().unregister(this);

        AdLogger.log("NativeAdView destroyNativeAd");

        // Destroys the ad without the place-validity check that releaseAd makes.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }

        if (adLoader != null) {
            adLoader.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsFailedEvent event) {
        // Acts only on events for this view's place while it is waiting for a load.
        if (TextUtils.equals(event.getAdPlaceId(), this.adPlaceId)) {
            if (loading) {
                AdLogger.log("NativeAdView onEvent LoadAdsFailedEvent isShowAds = " + adShown);
                if (!adShown) {
                    loading = false;
                    setVisibility(GONE);
                }
                AdTracker.trackEvent(adPlaceId + "_LoadFailed");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoadAdsSuccessEvent event) {
        if (TextUtils.equals(event.getAdPlaceId(), this.adPlaceId)) {
            if (loading) {
                AdLogger.log("NativeAdView onEvent LoadAdsSuccessEvent isShowAds = " + adShown);
                // The ad is taken from AdManager rather than from the event, and it replaces the
                // current one after that ad is released.
                releaseAd();
                nativeAd = AdManager.getInstance().getLoadedAd(adPlaceId);
                showAd();
            }
        }
    }

    public void setOnAdsCallback(AdsCallback callback) {
        this.callback = callback;
    }
}
