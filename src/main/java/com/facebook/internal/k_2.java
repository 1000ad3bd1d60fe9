package com.facebook.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.self.SelfNativeAdView;
import com.bridazo.booster.fast.speedy.phone.smooth.R;

import analytics.Analytics;

/**
 * App click listeners merged under one class (kind): 2 promo card icon → open the promotion;
 * 3 share strip of the full-screen ad → share the app; others (4, 13, 14) finish the activity.
 */
public final class k_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public k_2(Object target, int kind) {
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
                shareApp(((View) target).getContext());
                break;
            default:
                ((Activity) target).finish();
                break;
        }
    }

    /** The app's share chooser (as DivUtils.shareApp, which is not in the build yet). */
    private static void shareApp(Context context) {
        try {
            String name = context.getString(R.string.app_name);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, name);
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, name));
            Analytics.logEvent("share_app");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
