/*
 * Drives a SmallNativeAdView through its own load: the placeholder while it runs, the loaded ad
 * stored and shown on success, and on failure the code tracked with the view's place id.
 */
package adlistener;

import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.nativeads.small.SmallNativeAdView;

import adinstance.AdInstance;
import adtracker.AdTracker;
import app.ads.callbacks.AdLoadCallback;

/** Load callback of SmallNativeAdView's own request. */
public final class AdViewListener implements AdLoadCallback {
    public final SmallNativeAdView view;

    public AdViewListener(SmallNativeAdView view) {
        this.view = view;
    }

    @Override
    public void onLoading() {
        view.showLoadingView();
    }

    @Override
    public void onSuccess(AdInstance ad, boolean isWarmup) {
        view.nativeAd = ad;
        view.showAd();
    }

    @Override
    public void onError(int error) {
        // A failure after an ad is up leaves it visible; only a view that shows nothing is
        // collapsed.
        if (!view.adShown) {
            if (view.loadingView != null) view.loadingView.hide();
            view.setVisibility(View.GONE);
        }
        AdTracker.trackEvent(view.adPlaceId + "_code=" + error);
    }
}
