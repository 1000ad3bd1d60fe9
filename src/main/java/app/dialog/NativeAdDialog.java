/*
 * Each time the dialog starts, it hides the native ad view for premium users, and otherwise
 * refreshes that view only if a cached ad is loaded. adView must be assigned before the dialog is
 * shown, or onStart fails with a NullPointerException.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.nativeads.small.NativeAdView;

import adcache.AdCacheManager;
import dialogbase.BaseDialog;
import device.DeviceIds;

public final class NativeAdDialog extends BaseDialog {

    public NativeAdView adView;

    public NativeAdDialog(Activity context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (DeviceIds.isPremium()) {
            adView.setVisibility(View.GONE);
        } else {
            // The returned instance is discarded; isAdLoaded is called statically.
            AdCacheManager.getInstance();
            if (AdCacheManager.isAdLoaded()) {
                adView.refreshAd();
            }
        }
    }
}
