package adrequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsFailedEvent;
import com.bridazo.booster.fast.speedy.phone.ads.event.LoadAdsSuccessEvent;

import org.greenrobot.eventbus.EventBus;

import adcache.AdCacheManager;
import adconfig.AdLogTag;
import adplace.AdPlace;
import ads.AdManager;
import analytics.Analytics;
import app.ads.AdHolderBase;
import app.ads.callbacks.AdLoadCallback;

/**
 * One load of a place: its ad units are tried in order until one loads. The loaded ad goes into the
 * cache, the place's result is posted on EventBus (LoadAdsSuccessEvent / LoadAdsFailedEvent) for
 * views waiting on it, and the callback, if still set, is told.
 */
public class AdRequest {
    /** No place, place switched off, or ads off. */
    public static final int ERROR_DISABLED = -100;
    /** The place has no ad unit this build can load. */
    public static final int ERROR_NO_SLOT = -200;

    public AdLoadCallback callback;
    public final Context context;
    public final AdPlace place;
    public boolean warmup;
    private int slotIndex;
    private int lastError = ERROR_NO_SLOT;
    private boolean cancelled;
    private AdHolderBase holder;

    public AdRequest(Context context, AdPlace place) {
        this.context = context;
        this.place = place;
    }

    public AdRequest start() {
        if (place == null || !AdManager.isAdEnabled() || !place.enabled || place.count == 0) {
            new Handler(Looper.getMainLooper()).post(() -> fail(ERROR_DISABLED));
            return this;
        }
        AdCacheManager.getInstance().loading.put(place.id, this);
        loadNext();
        return this;
    }

    private void loadNext() {
        AdCacheManager manager = AdCacheManager.getInstance();
        while (slotIndex < place.slots.size()) {
            holder = manager.create(place, place.slots.get(slotIndex++));
            if (holder == null) continue;
            holder.warmup = warmup;
            holder.loadCallback = new AdLoadCallback() {
                @Override
                public void onAdReady() {
                    AdLoadCallback cb = callback;
                    if (!cancelled && cb != null) cb.onAdReady();
                }

                @Override
                public void onAdResult(AdHolderBase ad, boolean isWarmup) {
                    succeed(ad);
                }

                @Override
                public void onAdError(int error) {
                    lastError = error;
                    loadNext();
                }
            };
            manager.load(holder, context);
            return;
        }
        fail(lastError);
    }

    private void succeed(AdHolderBase ad) {
        AdCacheManager manager = AdCacheManager.getInstance();
        ad.loadCallback = null;
        manager.put(ad);
        if (manager.loading.get(place.id) == this) manager.loading.remove(place.id);
        EventBus.getDefault().post(new LoadAdsSuccessEvent(place.id));
        AdLoadCallback cb = callback;
        if (!cancelled && cb != null) cb.onAdResult(ad, ad.warmup);
    }

    private void fail(int code) {
        String id = place == null ? null : place.id;
        AdCacheManager manager = AdCacheManager.getInstance();
        if (id != null && manager.loading.get(id) == this) manager.loading.remove(id);
        Analytics.log(AdLogTag.forPlace(id), "load failed code = " + code);
        EventBus.getDefault().post(new LoadAdsFailedEvent(id));
        AdLoadCallback cb = callback;
        if (!cancelled && cb != null) cb.onAdError(code);
    }

    /** The load goes on and fills the cache, but the callback is not told any more. */
    public void cancel() {
        cancelled = true;
        callback = null;
    }
}
