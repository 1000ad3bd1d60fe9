package adconfig;

import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;
import com.bridazo.booster.fast.speedy.phone.ads.self.PromotionBean;

import java.util.ArrayList;
import java.util.List;

import adplace.AdPlace;

/**
 * The ads configuration, read from the remote-config JSON (AdManager.loadConfig). A field the JSON
 * leaves out keeps the value the code falls back to: 10 s load timeout and dialog delay, ads on,
 * light theme, white cards, and no places (no place, no ad).
 */
public class AdConfig {
    public boolean enabled = true;
    /** Seconds AdCacheManager.scheduleAd waits for a load. */
    public int timeout = 10;
    /** Seconds RandomDialog waits before it dismisses itself. */
    public int delaySeconds = 10;
    public int theme;
    public int cardBackgroundColor = 0xFFFFFFFF;
    public int backgroundColor = 0xFFFFFFFF;
    public AdSwitch adSwitch = new AdSwitch();
    public AdStatus adStatus = new AdStatus();
    public ContentAdsBean contentAd;
    public List<AdPlace> places = new ArrayList<>();
    /** The house promotions SelfNativeAdView shows (PromotionManager filters them). */
    public List<PromotionBean> promotions = new ArrayList<>();
}
