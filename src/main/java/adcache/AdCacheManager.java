package adcache;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import adconfig.AdConfig;
import adconfig.AdLogTag;
import adconfig.AdSlot;
import adplace.AdPlace;
import adrequest.AdRequest;
import ads.AdManager;
import analytics.Analytics;
import app.ads.AdHolderBase;
import app.ads.AppOpenHolder;
import app.ads.BigoInterstitialHolder;
import app.ads.BigoNativeHolder;
import app.ads.InterstitialHolder;
import app.ads.NativeHolder;
import app.ads.RewardedHolder;
import app.ads.callbacks.AdListener;
import app.ads.callbacks.AdLoadCallback;
import callback.AdCallback;
import util.AppContext;

/**
 * AdManager's cache: builds the SDK holders of app.ads for a place's ad units, keeps the loaded
 * ones (one list, AdManager.cacheAdsList) and the running loads per place, and shows cached ads
 * for the connect-screen callers, whose place is "start".
 */
public final class AdCacheManager {
    public static final String START_PLACE = "start";

    private static AdCacheManager instance;

    public final List<AdHolderBase> cacheAdsList = new CopyOnWriteArrayList<>();
    public final Map<String, AdRequest> loading = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    private AdCacheManager() {
    }

    public static synchronized AdCacheManager getInstance() {
        if (instance == null) instance = new AdCacheManager();
        return instance;
    }

    public static AdCacheManager manager() {
        return getInstance();
    }

    public AdConfig getConfig() {
        return AdManager.getConfig();
    }

    public AdPlace getPlaceTag(String place) {
        return AdManager.getInstance().getAdPlace(place);
    }

    /** The cached ad of the "start" place, or null. */
    public AdHolderBase getCachedAd() {
        return get(START_PLACE);
    }

    /** Builds the holder for one ad unit (laid out as the place says), or null for an unknown type. */
    public AdHolderBase create(AdPlace place, AdSlot slot) {
        AdHolderBase holder = build(place, slot);
        if (holder != null) holder.layoutType = place.layoutType;
        return holder;
    }

    private AdHolderBase build(AdPlace place, AdSlot slot) {
        if (slot == null || slot.type == null) return null;
        switch (slot.type) {
            case AdSlot.YANDEX_INTERSTITIAL:
                return new InterstitialHolder(place.id, slot);
            case AdSlot.YANDEX_REWARDED:
                return new RewardedHolder(place.id, slot);
            case AdSlot.YANDEX_APP_OPEN:
                return new AppOpenHolder(place.id, slot);
            case AdSlot.YANDEX_NATIVE:
                return new NativeHolder(place.id, slot);
            case AdSlot.BIGO_INTERSTITIAL:
                return new BigoInterstitialHolder(place.id, slot);
            case AdSlot.BIGO_NATIVE:
                return new BigoNativeHolder(place.id, slot);
            default:
                return null;
        }
    }

    /** Starts the SDK load of a holder that create() built. */
    public void load(AdHolderBase holder, Context context) {
        if (holder instanceof InterstitialHolder) ((InterstitialHolder) holder).load(context);
        else if (holder instanceof RewardedHolder) ((RewardedHolder) holder).load(context);
        else if (holder instanceof AppOpenHolder) ((AppOpenHolder) holder).load(context);
        else if (holder instanceof NativeHolder) ((NativeHolder) holder).load(context);
        else if (holder instanceof BigoInterstitialHolder) ((BigoInterstitialHolder) holder).load(context);
        else if (holder instanceof BigoNativeHolder) ((BigoNativeHolder) holder).load(context);
    }

    public void put(AdHolderBase holder) {
        if (!cacheAdsList.contains(holder)) cacheAdsList.add(holder);
    }

    public void remove(AdHolderBase holder) {
        cacheAdsList.remove(holder);
    }

    /**
     * The first usable cached ad of a place. Cached ads that are no longer valid (older than 30
     * minutes, or spent) are dropped on the way.
     */
    public AdHolderBase get(String place) {
        for (AdHolderBase holder : cacheAdsList) {
            if (!holder.adPlace.equals(place)) continue;
            if (holder.isValid()) return holder;
            Analytics.log(AdLogTag.forPlace(place), holder.formatLog("expired, remove cache"));
            cacheAdsList.remove(holder);
            holder.clear();
        }
        return null;
    }

    /** The cached ad of a place loaded from the given ad unit id. */
    public AdHolderBase find(String adPlaceID, String place) {
        for (AdHolderBase holder : cacheAdsList) {
            if (holder.adPlace.equals(place) && holder.adSlot.adPlaceID != null
                    && holder.adSlot.adPlaceID.equals(adPlaceID) && holder.isValid()) {
                return holder;
            }
        }
        return null;
    }

    private AdHolderBase firstFullScreen() {
        for (AdHolderBase holder : cacheAdsList) {
            if (holder.isValid() && !(holder instanceof NativeHolder) && !(holder instanceof BigoNativeHolder)) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Shows the "start" place's cached ad, else any cached full-screen ad. With none, or when
     * ads are off, the listener gets onAdCompleted (nothing shown).
     */
    public boolean showAd(Activity activity, AdListener listener) {
        AdHolderBase holder = null;
        if (isAdEnabled()) {
            holder = get(START_PLACE);
            if (holder == null) holder = firstFullScreen();
        }
        return show(holder, activity, listener);
    }

    public boolean show(Activity activity, AdListener listener) {
        return showAd(activity, listener);
    }

    /** Shows one holder full screen with the caller's listener; null reports a miss. */
    public boolean show(AdHolderBase holder, Activity activity, AdListener listener) {
        if (holder == null || activity == null) {
            if (listener != null) {
                listener.onAdCompleted();
                if (listener instanceof AdCallback) ((AdCallback) listener).onAdFailed();
            }
            return false;
        }
        holder.adListener = listener;
        return holder.show(activity);
    }

    /**
     * Waits up to timeoutMs for an ad of the "start" place (loading one if needed); the callback
     * then gets onAdResult, or onAdError on failure or timeout, once.
     */
    public void scheduleAd(long timeoutMs, AdLoadCallback callback) {
        final boolean[] done = {false};
        AdLoadCallback once = new AdLoadCallback() {
            @Override
            public void onAdError(int error) {
                if (done[0]) return;
                done[0] = true;
                callback.onAdError(error);
            }

            @Override
            public void onAdReady() {
                if (!done[0]) callback.onAdReady();
            }

            @Override
            public void onAdResult(AdHolderBase ad, boolean isWarmup) {
                if (done[0]) return;
                done[0] = true;
                callback.onAdResult(ad, isWarmup);
            }
        };
        AdHolderBase cached = isAdEnabled() ? get(START_PLACE) : null;
        if (cached != null) {
            handler.post(() -> once.onAdResult(cached, false));
            return;
        }
        AdPlace place = getPlaceTag(START_PLACE);
        AdRequest request = new AdRequest(AppContext.get(), place);
        request.callback = once;
        request.start();
        handler.postDelayed(() -> {
            request.cancel();
            once.onAdError(-1);
        }, timeoutMs);
    }

    public void postDelayed(long delayMs, Runnable runnable) {
        handler.postDelayed(runnable, delayMs);
    }

    public static boolean isAdEnabled() {
        return AdManager.isAdEnabled();
    }

    /** A usable cached ad of any place. */
    public static boolean isReady() {
        AdCacheManager manager = getInstance();
        for (AdHolderBase holder : manager.cacheAdsList) {
            if (holder.isValid()) return true;
        }
        return false;
    }

    public static boolean isAdLoaded() {
        return isReady();
    }

    public static boolean hasInterstitial() {
        return isAdEnabled() && getInstance().firstFullScreen() != null;
    }

    /** The place is on and has a usable cached ad. */
    public static boolean canShowAd(String place) {
        AdManager manager = AdManager.getInstance();
        return isAdEnabled() && manager.isPlaceEnabled(place) && getInstance().get(place) != null;
    }
}
