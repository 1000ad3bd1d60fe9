package com.facebook.login.widget;

import android.app.Activity;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;

/**
 * App click listeners merged under one class (kind): 5 promo card body → open the promotion;
 * 10 → back; others (9) finish the activity.
 */
public final class PromoOrCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PromoOrCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 5:
                ((SelfNativeAdView) target).openClickUrl();
                break;
            case 10:
                ((Activity) target).onBackPressed();
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
