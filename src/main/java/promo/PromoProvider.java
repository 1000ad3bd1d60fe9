package promo;

import android.text.TextUtils;

import com.mirarex.vpn.allconnect.bean.InitResponse;
import com.mirarex.vpn.allconnect.bean.promo.PromoBean;

import java.util.List;

import connection.ConnectionStateHolder;
import util.AppInfo;

/**
 * The app the free server list promotes: the config's first promote_list entry that is not
 * installed yet; null when there is none.
 */
public final class PromoProvider {

    private PromoProvider() {
    }

    public static PromoBean getPromo() {
        InitResponse config = ConnectionStateHolder.getInstance().getConfig();
        List<PromoBean> list = config == null ? null : config.getPromoList();
        if (list == null) {
            return null;
        }
        for (PromoBean promo : list) {
            if (promo != null && !TextUtils.isEmpty(promo.getPackageName()) && !AppInfo.isInstalled(promo.getPackageName())) {
                return promo;
            }
        }
        return null;
    }
}
