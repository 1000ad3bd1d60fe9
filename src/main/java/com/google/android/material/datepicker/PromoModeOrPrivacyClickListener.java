package com.google.android.material.datepicker;

import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;
import com.mirarex.vpn.base.BaseActivity;

import prefs.Prefs;

/**
 * App click listeners merged under one class (kind): 3 promo card title → open the promotion;
 * 4 debug screen → forget the last connect mode; 8 privacy text → the privacy policy.
 */
public final class PromoModeOrPrivacyClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PromoModeOrPrivacyClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3:
                ((SelfNativeAdView) target).openClickUrl();
                break;
            case 4:
                Prefs.remove(Prefs.KEY_CONNECT_MODE);
                break;
            default:
                ((BaseActivity) target).openPrivacyPolicy();
                break;
        }
    }
}
