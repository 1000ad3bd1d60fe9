// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAd.
package com.yandex.mobile.ads.nativeads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAd {
    private final NativeAdAssets assets;
    private NativeAdEventListener listener;

    NativeAd(NativeAdAssets assets) {
        this.assets = assets;
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the bound views from the assets, makes the ad view report clicks, then reports the
     * impression on the main looper.
     */
    public void bindNativeAd(NativeAdViewBinder binder) {
        setText(binder.age, assets.getAge());
        setText(binder.body, assets.getBody());
        setText(binder.callToAction, assets.getCallToAction());
        setText(binder.domain, assets.getDomain());
        setText(binder.price, assets.getPrice());
        setText(binder.reviewCount, assets.getReviewCount());
        setText(binder.sponsored, assets.getSponsored());
        setText(binder.title, assets.getTitle());
        setText(binder.warning, assets.getWarning());
        if (binder.rating != null) binder.rating.setRating(assets.getRating());
        setImage(binder.favicon, assets.getFavicon());
        setImage(binder.icon, assets.getIcon());
        if (binder.media != null && assets.getImage() != null) {
            ImageView image = new ImageView(binder.media.getContext());
            image.setImageBitmap(assets.getImage().getBitmap());
            binder.media.removeAllViews();
            binder.media.addView(image);
        }
        // A click only reports onAdClicked; no link opens, so onLeftApplication never fires,
        // unlike the SDK.
        View.OnClickListener click = v -> {
            if (listener != null) listener.onAdClicked();
        };
        binder.nativeAdView.setOnClickListener(click);
        if (binder.callToAction != null) binder.callToAction.setOnClickListener(click);
        // The impression fires right after binding, with null data, unlike the SDK, which waits
        // until the ad is seen.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onImpression(null);
        });
    }

    private static void setText(TextView view, String text) {
        if (view != null) view.setText(text);
    }

    private static void setImage(ImageView view, NativeAdImage image) {
        if (view != null && image != null) view.setImageBitmap(image.getBitmap());
    }
}
