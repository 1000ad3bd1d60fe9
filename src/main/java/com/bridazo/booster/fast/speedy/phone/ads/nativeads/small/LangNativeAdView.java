/*
 * Card view that shows a native ad for place "vpn_select" each time it is attached, taken from the
 * ad manager's cache or loaded on demand. onAttachedToWindow registers for EventBus and hides the
 * view if ads are disabled or the place is not allowed. It refreshes only if nothing was shown yet
 * or enough time has passed. A refresh shows a cached ad through doInflateAd, or else calls
 * loadInstantAd, which starts its own AdRequest or, if the place is already loading, shows a
 * placeholder and waits for a matching load event. The shared flags loading and adShown decide
 * whether a failure hides the view, and onDetachedFromWindow unregisters, releases the ad and
 * cancels the request.
 */
package com.bridazo.booster.fast.speedy.phone.ads.nativeads.small;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.bridazo.booster.fast.speedy.phone.ads.R;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsFailedEvent;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsSuccessEvent;

import logging.AdLogger;
import ads.AdManager;
import adinstance.AdInstance;
import app.ads.callbacks.AdLoadCallback;
import adplace.AdPlace;
import adrequest.AdRequest;
import utils.TimeUtils;
import adloading.LoadingView;
import adtracker.AdTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LangNativeAdView extends FrameLayout {

  public AdPlace adPlace;
  public FrameLayout adContainer;
  public AdInstance nativeAd;

  public AdRequest adLoadRequest;
  /**
   * -1 means no show since the last refresh began; onAttachedToWindow resets it, so a failed load
   * is retried on the next attach.
   */
  public long lastShowTime = -1L;
  public AdsCallback adsCallback;
  public String adPlaceId = "vpn_select";
  /**
   * True from showLoadingView until a show or a failure clears it; both event handlers skip events
   * while it is false.
   */
  public boolean loading;
  public boolean attached;
  /**
   * Set only in doInflateAd and never reset here, so once any ad has shown, later failures no
   * longer hide the view.
   */
  public boolean adShown;
  public LoadingView loadingView;

  public LangNativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupViews(context);
  }

  public LangNativeAdView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupViews(context);
  }

  /**
   * The container is cast to CardView, so the layout's ad_native_container must be one.
   */
  private void setupViews(Context context) {
    LayoutInflater.from(context).inflate(R.layout.ad_big_native_layout, this);
    adContainer = findViewById(R.id.ad_native_container);
    adPlaceId = "vpn_select";
    ((CardView) adContainer).setCardBackgroundColor(AdManager.getInstance().adBackgroundColor);
  }

  /**
   * Releases the held ad only when the manager reports this place as a cache ad; callers run it
   * just before nativeAd is replaced.
   */
  public final void releaseNativeCacheAd() {
    if (AdManager.getInstance().isCacheAd(adPlaceId)) {
      if (nativeAd != null) {
        nativeAd.release();
        nativeAd = null;
      }
    }
  }

  /**
   * A render failure hides the view, but the ad still counts as shown: adShown, lastShowTime and
   * trackShow are all set. Clearing loading makes later load events ignored.
   */
  public final void doInflateAd() {
    if (nativeAd != null) {
      setVisibility(View.VISIBLE);
      AdLogger.log("adPlaceId = " + adPlaceId + " doInflateAd. isAttached = " + attached);
      nativeAd.setDisplayType(11);
      adShown = true;
      lastShowTime = System.currentTimeMillis();
      try {
        nativeAd.render(adContainer, true);
      } catch (Exception e) {
        e.printStackTrace();
        setVisibility(View.GONE);
        AdTracker.trackError(adPlaceId);
      }
      loading = false;
      try {
        if (loadingView != null) {
          loadingView.hide();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      AdTracker.trackShow(adPlaceId);
      // The callback interface has no methods, so setting one only switches on this preload of all
      // places.
      if (adsCallback != null) {
        AdManager.getInstance().preloadAll();
      }
    } else {
      AdTracker.trackEvent(adPlaceId + "_AdsViewInvisible");
    }
  }

  public interface AdsCallback {
  }

  public void setOnAdsCallback(AdsCallback adsCallback) {
    this.adsCallback = adsCallback;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    attached = true;
    AdLogger.log("NativeAdView onAttachedToWindow");
    // Registered before the early returns, so the unregister in onDetachedFromWindow always has a
    // matching registration.
    EventBus.getDefault().register(this);
    if (!AdManager.isAdEnable()) {
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
    }
    if (!AdManager.getInstance().isAdIdAllow(adPlaceId)) {
      setVisibility(GONE);
      return;
    } else {
      setVisibility(VISIBLE);
    }
    // Example: lastShowTime -1 refreshes at once; otherwise a diff of 10 keeps the current state
    // and a diff of 20 refreshes. The diff comes from TimeUtils.diff with 1000 as its first
    // argument.
    long diff = Math.abs(TimeUtils.diff(1000, lastShowTime, System.currentTimeMillis()));
    if (lastShowTime == -1L || diff >= 15L) {
      AdLogger.log("NativeAdView refreshAd lastShowTime " + lastShowTime +
          " showTime = " + diff + " adPlaceId = " + adPlaceId);
      lastShowTime = -1L;
      try {
        if ((adPlace = AdManager.getInstance().findPlace(adPlaceId)) != null
            && AdManager.getInstance().isPlaceEnable(adPlace.id)) {
          releaseNativeCacheAd();
          if ((nativeAd = AdManager.getInstance().getCacheAd(adPlace.id)) != null) {
            doInflateAd();
          } else {
            loadInstantAd(adPlace);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    attached = false;
    // When nothing was shown, tracks whether the place was still loading at detach time.
    if (!adShown) {
      AdManager manager = AdManager.getInstance();
      boolean isPlaceLoading = manager.isPlaceLoading(manager.findPlace(adPlaceId));
      AdTracker.trackEvent(adPlaceId + "_" + isPlaceLoading + "_AdsViewInvisible");
    }
    AdLogger.log("NativeAdView onDetachedFromWindow");
    EventBus.getDefault().unregister(this);
    AdLogger.log("NativeAdView destroyNativeAd");
    if (nativeAd != null) {
      nativeAd.release();
    }
    // Cancels the request that loadInstantAd started, if it started one.
    if (adLoadRequest != null) {
      adLoadRequest.cancel();
    }
  }

  public final void loadInstantAd(AdPlace place) {
    boolean isPlaceLoading = AdManager.getInstance().isPlaceLoading(place);
    AdLogger.log("adPlaceId = " + place.id + " adPlaceLoading = " + isPlaceLoading);
    // If the place is already loading, no second request starts; the placeholder shows and the
    // matching load event finishes the job.
    if (!isPlaceLoading) {
      AdLogger.log("adPlaceId = " + place.id + " NativeAdView.loadInstantAd");
      AdRequest request = new AdRequest(getContext(), place);
      request.callback = new AdLoadCallback() {
        @Override
        public void onStart() {
          showLoadingView();
        }

        @Override
        public void onSuccess(AdInstance loadedAd, boolean isWarmup) {
          // The old cache ad is released before the loaded one replaces it.
          releaseNativeCacheAd();
          nativeAd = loadedAd;
          doInflateAd();
        }

        @Override
        public void onError(int errorCode) {
          // Once an ad has shown, a failed reload keeps it on screen and only the error code is
          // tracked.
          if (!adShown) {
            loading = false;
            try {
              if (loadingView != null) {
                loadingView.hide();
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            setVisibility(GONE);
          }
          AdTracker.trackEvent(adPlaceId + "_code=" + errorCode);
        }
      };
      // start returns the handle kept for cancelling on detach.
      adLoadRequest = request.start();
    } else {
      showLoadingView();
    }
  }

  public final void showLoadingView() {
    AdLogger.log("showAdsLoading adPlaceId = " + adPlaceId + " isShowAds = " + adShown);
    loading = true;
    // loading is set in every case. The placeholder appears only before the first ad is shown,
    // and the builder runs only once.
    if (!adShown) {
      try {
        if (loadingView == null) {
          LoadingView.Builder builder = new LoadingView.Builder(adContainer);
          builder.layoutRes = R.layout.ad_admob_adv_unified_big_cta_layout_loading;
          LoadingView view = new LoadingView(builder);
          view.show();
          loadingView = view;
        } else {
          loadingView.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadAdsFailedEvent event) {
    // Acts only on its own place id and only while loading; events for other places, or those
    // arriving while not loading, are ignored.
    if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
      if (loading) {
        AdLogger.log("NativeAdView onEvent LoadAdsFailedEvent isShowAds = " + adShown);
        if (!adShown) {
          loading = false;
          try {
            if (loadingView != null) {
              loadingView.hide();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          setVisibility(GONE);
        }
        // The failure is tracked even after an ad has shown, though the view then stays visible.
        AdTracker.trackEvent(adPlaceId + "_LoadFailed");
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(LoadAdsSuccessEvent event) {
    if (TextUtils.equals(event.getAdPlaceId(), adPlaceId)) {
      if (loading) {
        AdLogger.log("NativeAdView onEvent LoadAdsSuccessEvent isShowAds = " + adShown);
        // The ad is taken from the cache, not from the event, which carries only the place id.
        releaseNativeCacheAd();
        // If the cache is empty, doInflateAd only tracks "_AdsViewInvisible" and leaves loading
        // and the placeholder as they are.
        nativeAd = AdManager.getInstance().getCacheAd(adPlaceId);
        doInflateAd();
      }
    }
  }
}
