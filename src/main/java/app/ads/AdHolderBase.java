package app.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adcache.AdCacheManager;
import adconfig.AdLogTag;
import adconfig.AdSlot;
import adinstance.AdInstance;
import analytics.Analytics;
import app.ads.callbacks.AdListener;
import app.ads.callbacks.AdLoadCallback;
import callback.AdCallback;

/**
 * Base of the SDK holders: one ad unit of one place, loaded once and shown once. The holders call
 * the notify methods from their SDK listeners; these log, keep the cache's state and pass the event
 * to the load callback (loadCallback) and to the show listener (adListener).
 */
public abstract class AdHolderBase extends AdInstance {
    public final String adPlace;
    public final AdSlot adSlot;
    /** Load time; a cached ad is usable for 30 minutes from it. */
    public long timestamp;
    /** True from a successful load until the ad is shown or cleared. */
    public boolean available;
    public boolean loading;
    /** Set when a load is only a cache warm-up (no one waits to show it). */
    public boolean warmup;
    public AdLoadCallback loadCallback;
    public AdListener adListener;

    public AdHolderBase(String place, AdSlot slot) {
        super(place);
        this.adPlace = place;
        this.adSlot = slot;
    }

    public abstract void clear();

    public abstract boolean isValid();

    public abstract boolean show(Activity activity);

    public void show(ViewGroup adContainer) {
    }

    public boolean hasImage() {
        return false;
    }

    public String formatLog(String action) {
        return "adPlaceId = " + adPlace + " type = " + adSlot.type + " id = " + adSlot.adPlaceID + " " + action;
    }

    @Override
    public void renderTo(FrameLayout container, boolean fullScreen) {
        show(container);
    }

    @Override
    public void onClose() {
        notifyClosed();
    }

    @Override
    public void destroy() {
        available = false;
        AdCacheManager.getInstance().remove(this);
        clear();
    }

    public void notifyLoadStarted() {
        loading = true;
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Load"));
        if (loadCallback != null) loadCallback.onAdReady();
    }

    public void notifyLoaded() {
        loading = false;
        timestamp = System.currentTimeMillis();
        available = true;
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Loaded"));
        if (loadCallback != null) loadCallback.onAdResult(this, warmup);
    }

    public void notifyLoadFailed(int code, String message) {
        loading = false;
        errorCode = code;
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("LoadFailed code = " + code + " msg = " + message));
        if (loadCallback != null) loadCallback.onAdError(code);
    }

    public void notifyShowFailed(int code, String message) {
        errorCode = code;
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("ShowFailed code = " + code + " msg = " + message));
        AdListener listener = adListener;
        if (listener != null) {
            listener.onAdCompleted();
            if (listener instanceof AdCallback) ((AdCallback) listener).onAdFailed();
        }
    }

    public void notifyImpression() {
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Impression"));
        if (adListener != null) adListener.onAdShowed();
    }

    public void notifyClicked() {
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Clicked"));
        if (adListener != null) adListener.onAdClicked();
        if (renderListener != null) renderListener.onAdClicked();
    }

    public void notifyClosed() {
        available = false;
        Analytics.log(AdLogTag.forPlace(adPlace), formatLog("Closed"));
        AdListener listener = adListener;
        adListener = null;
        if (listener != null) listener.onAdClosed();
        AdListener render = renderListener;
        renderListener = null;
        if (render != null) render.onAdClosed();
    }

    @Override
    public String toString() {
        return formatLog("valid = " + isValid() + " loadedAt = " + timestamp + " layoutType = " + layoutType);
    }
}
