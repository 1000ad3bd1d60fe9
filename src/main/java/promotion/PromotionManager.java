package promotion;

import com.bridazo.booster.fast.speedy.phone.ads.self.PromotionBean;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import prefs.Prefs;
import util.AppInfo;
import utils.TimeUtils;

/**
 * The house promotions that may be shown now: those of the ads config whose app is not
 * installed and that are under their daily show limit (showsPreday, counted by SelfNativeAdView in prefix_ads_show_count_<id>, which starts over 24 h after the last show).
 */
public final class PromotionManager {
    public static final List<PromotionBean> promotions = new ArrayList<>();

    private PromotionManager() {
    }

    public static synchronized void refresh() {
        List<PromotionBean> fresh = new ArrayList<>();
        for (PromotionBean bean : AdManager.getConfig().promotions) {
            if (bean.getPackageName() != null && AppInfo.isInstalled(bean.getPackageName())) continue;
            Integer limit = bean.getShowsPreday();
            if (limit != null && limit > 0) {
                String id = bean.getId();
                int count = Prefs.getInt(0, "prefix_ads_show_count_" + id);
                long last = Prefs.getLong("prefix_ads_show_ms_" + id);
                if (last > 0 && TimeUtils.elapsedSince(3600000, last) >= 24) count = 0;
                if (count >= limit) continue;
            }
            fresh.add(bean);
        }
        promotions.clear();
        promotions.addAll(fresh);
    }
}
