package ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;
import com.bridazo.booster.fast.speedy.phone.ads.content.ContentIntAd;
import com.bridazo.booster.fast.speedy.phone.ads.nativeads.full.NativeIntAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

import adcache.AdCacheManager;
import adconfig.AdConfig;
import adconfig.AdLogTag;
import adconfig.AdStatus;
import adconfig.AdSwitch;
import adinstance.AdInstance;
import adplace.AdPlace;
import adrequest.AdRequest;
import analytics.Analytics;
import app.ads.AdHolderBase;
import app.ads.callbacks.AdListener;
import app.ads.callbacks.AdLoadCallback;
import callback.AdCallback;
import logging.AdLogger;
import prefs.Prefs;
import prefs.secure.EncryptedPrefs;
import promotion.PromotionManager;
import util.AppContext;

/**
 * The app's ad core: the places and their settings from the ads config, the switches, loading
 * (AdRequest) and showing through AdCacheManager's cache. The screens call it under two sets of
 * names (see the pairs below); both mean the same.
 */
public final class AdManager {
    /** Remote-config parameter that holds the ads config JSON, unless key_ad_param_name_5 names another. */
    public static final String DEFAULT_PARAM_NAME = "ad_param";
    public static final String KEY_PARAM_NAME = "key_ad_param_name_5";
    public static final String KEY_CACHE_TIME = "key_ads_config_cache_time_246";
    public static final String KEY_LOAD_FROM_SOURCE = "key_ad_load_from_source_5";
    public static final String KEY_LOAD_FROM_NETWORK = "key_load_ads_from_network_5";
    public static final String KEY_LAST_SHOW_MS = "key_last_full_ad_show_ms";

    private static AdManager instance;
    private static AdConfig config;

    public final String startCountKey = "key_app_start_count";
    public Activity resumedActivity;
    public String ipInfo;
    public final List<AdHolderBase> cacheAdsList = AdCacheManager.getInstance().cacheAdsList;
    /** Ad layout for AdRenderer in the small native views; 0 = the default render layout. */
    public int layoutId;
    public int backgroundColor;
    public int adBackgroundColor;

    private AdManager() {
        AdConfig c = getConfig();
        backgroundColor = c.backgroundColor;
        adBackgroundColor = c.backgroundColor;
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    // ---- config ----

    public static synchronized AdConfig getConfig() {
        if (config == null) loadConfig();
        return config;
    }

    /**
     * Reads the ads config JSON from remote config; with no value (or a bad one) the code's
     * defaults apply (AdConfig's field values, no places). Records the load in the prefs the debug
     * screen shows and fills PromotionManager's list from the new config.
     */
    public static synchronized AdConfig loadConfig() {
        String param = Prefs.getString(KEY_PARAM_NAME, DEFAULT_PARAM_NAME);
        if (TextUtils.isEmpty(param)) param = DEFAULT_PARAM_NAME;
        String json = FirebaseRemoteConfig.getInstance().getString(param);
        AdConfig parsed = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                parsed = JSON.parseObject(json, AdConfig.class);
            } catch (Exception e) {
                AdLogger.log("ads config parse error " + e);
            }
        }
        boolean fromNetwork = parsed != null;
        config = fromNetwork ? parsed : new AdConfig();
        Prefs.putLong(System.currentTimeMillis(), KEY_CACHE_TIME);
        Prefs.putString(KEY_LOAD_FROM_SOURCE, fromNetwork ? "remote_config" : "default");
        Prefs.putBoolean(KEY_LOAD_FROM_NETWORK, fromNetwork);
        Prefs.putString(KEY_PARAM_NAME, param);
        if (instance != null) {
            instance.backgroundColor = config.backgroundColor;
            instance.adBackgroundColor = config.backgroundColor;
        }
        PromotionManager.refresh();
        return config;
    }

    public AdSwitch getSwitch() {
        return getConfig().adSwitch;
    }

    public AdStatus getAdStatus() {
        return getConfig().adStatus;
    }

    public ContentAdsBean getContentAd() {
        return getConfig().contentAd;
    }

    // ---- switches ----

    /** Ads are on: the config allows them and the user is not premium. */
    public static boolean isAdEnabled() {
        return getConfig().enabled && !Prefs.getBoolean("is_vip", false)
                && EncryptedPrefs.getBoolean("key_show_ads", true);
    }

    public static boolean isAdEnable() {
        return isAdEnabled();
    }

    public static boolean isAvailable() {
        return isAdEnabled();
    }

    public AdPlace getAdPlace(String id) {
        if (id == null) return null;
        for (AdPlace place : getConfig().places) {
            if (id.equals(place.id)) return place;
        }
        return null;
    }

    public AdPlace findPlace(String id) {
        return getAdPlace(id);
    }

    /** The place exists and its switch is on. */
    public boolean isPlaceEnabled(String id) {
        AdPlace place = getAdPlace(id);
        return place != null && place.enabled && place.count != 0;
    }

    public boolean isAdIdAllow(String id) {
        return isPlaceEnabled(id);
    }

    /** Ads are on and the place may load and show. */
    public boolean isAdReady(String id) {
        return isAdEnabled() && isPlaceEnabled(id);
    }

    public boolean isPlaceEnable(String id) {
        return isAdReady(id);
    }

    /** The place is one the config knows. */
    public static boolean isPlaceValid(String id) {
        return getInstance().getAdPlace(id) != null;
    }

    public boolean isCacheAd(String id) {
        return isPlaceValid(id);
    }

    public boolean isAdLoading(AdPlace place) {
        return place != null && AdCacheManager.getInstance().loading.containsKey(place.id);
    }

    public boolean isPlaceLoading(AdPlace place) {
        return isAdLoading(place);
    }

    public static void recordAdShown() {
        Prefs.putLong(System.currentTimeMillis(), KEY_LAST_SHOW_MS);
    }

    // ---- cache ----

    public AdInstance getLoadedAd(String id) {
        return AdCacheManager.getInstance().get(id);
    }

    public AdInstance getCacheAd(String id) {
        return getLoadedAd(id);
    }

    public AdInstance findAd(String placementId, String placeId) {
        return AdCacheManager.getInstance().find(placementId, placeId);
    }

    // ---- load and show ----

    /** First launch: read the config and fill the cache. */
    public static void prepare() {
        loadConfig();
        preloadAds();
    }

    /** Loads every enabled place that has no cached ad and no load running. */
    public static void preloadAds() {
        if (!isAdEnabled()) return;
        AdManager manager = getInstance();
        Context context = AppContext.get();
        for (AdPlace place : getConfig().places) {
            if (!manager.isPlaceEnabled(place.id) || manager.isAdLoading(place)) continue;
            if (AdCacheManager.getInstance().get(place.id) != null) continue;
            AdRequest request = new AdRequest(context, place);
            request.warmup = true;
            request.start();
        }
    }

    public static void notifyAdShown() {
        preloadAds();
    }

    public void preloadAll() {
        preloadAds();
    }

    /**
     * Loads the place's ad. With a listener, the ad is shown on the resumed screen once loaded (or
     * at once from the cache); if nothing can be shown the listener gets onAdCompleted.
     */
    public void loadAd(String placeId, AdListener listener) {
        AdPlace place = getAdPlace(placeId);
        if (listener != null) {
            AdHolderBase cached = isAdReady(placeId) ? AdCacheManager.getInstance().get(placeId) : null;
            if (cached != null) {
                showLoaded(cached, listener);
                return;
            }
        }
        if (listener == null && (isAdLoading(place) || AdCacheManager.getInstance().get(placeId) != null)) return;
        AdRequest request = new AdRequest(AppContext.get(), place);
        request.warmup = listener == null;
        if (listener != null) {
            request.callback = new AdLoadCallback() {
                @Override
                public void onAdResult(AdHolderBase ad, boolean isWarmup) {
                    if (listener instanceof AdCallback) ((AdCallback) listener).onAdLoaded();
                    showLoaded(ad, listener);
                }

                @Override
                public void onAdError(int error) {
                    Analytics.log(AdLogTag.forPlace(placeId), "load failed code = " + error);
                    AdCacheManager.getInstance().show(null, null, listener);
                }
            };
        }
        request.start();
    }

    private void showLoaded(AdHolderBase ad, AdListener listener) {
        AdCacheManager.getInstance().show(ad, currentActivity(), listener);
    }

    /** The screen on top: the resumed one AppLifecycleManager reports, else the last created. */
    public Activity currentActivity() {
        Activity activity = resumedActivity;
        if ((activity == null || activity.isFinishing()) && !AppContext.activities.isEmpty()) {
            activity = AppContext.activities.get(AppContext.activities.size() - 1);
        }
        return activity == null || activity.isFinishing() ? null : activity;
    }

    /**
     * Shows the place's cached ad on the activity; with none (or ads off, place off) the
     * listener gets onAdCompleted (and onAdFailed), and a load is started for next time.
     */
    public boolean showAd(Activity activity, String placeId, AdListener listener) {
        AdHolderBase holder = null;
        if (isAdReady(placeId)) {
            holder = AdCacheManager.getInstance().get(placeId);
        }
        boolean shown = AdCacheManager.getInstance().show(holder, activity, listener);
        if (!shown) loadAd(placeId, null);
        return shown;
    }

    public boolean showInterstitial(Activity activity, String placeId, AdListener listener) {
        return showAd(activity, placeId, listener);
    }

    // ---- misc ----

    /** The full-screen ad screens, which a return to the app closes. */
    public static boolean isSpActivity(Activity activity) {
        return activity instanceof NativeIntAd || activity instanceof ContentIntAd;
    }

    public static String getIpInfoJson() {
        return Prefs.getString(Prefs.KEY_IP_INFO, null);
    }
}
