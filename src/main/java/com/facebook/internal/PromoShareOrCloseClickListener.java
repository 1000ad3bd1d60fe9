package com.facebook.internal;

import android.app.Activity;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;

import app.lorrilia.DivUtils;

/**
 * App click listeners merged under one class (kind): 2 promo card icon → open the promotion;
 * 3 share strip of the full-screen ad → share the app; others (4, 13, 14) finish the activity.
 */
public final class PromoShareOrCloseClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PromoShareOrCloseClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                ((SelfNativeAdView) target).openClickUrl();
                break;
            case 3:
                DivUtils.shareApp(((View) target).getContext());
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
