// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.NativeAdViewBinder and its Builder.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewBinder {
    final NativeAdView nativeAdView;
    final TextView age, body, callToAction, domain, price, reviewCount, sponsored, title, warning;
    final ImageView favicon, feedback, icon;
    final MediaView media;
    final Rating rating;

    private NativeAdViewBinder(Builder b) {
        nativeAdView = b.nativeAdView;
        age = b.age; body = b.body; callToAction = b.callToAction; domain = b.domain; price = b.price;
        reviewCount = b.reviewCount; sponsored = b.sponsored; title = b.title; warning = b.warning;
        favicon = b.favicon; feedback = b.feedback; icon = b.icon; media = b.media; rating = b.rating;
    }

    public static final class Builder {
        private final NativeAdView nativeAdView;
        private TextView age, body, callToAction, domain, price, reviewCount, sponsored, title, warning;
        private ImageView favicon, feedback, icon;
        private MediaView media;
        private Rating rating;

        public Builder(NativeAdView nativeAdView) {
            this.nativeAdView = nativeAdView;
        }

        public Builder setAgeView(TextView v) { age = v; return this; }
        public Builder setBodyView(TextView v) { body = v; return this; }
        public Builder setCallToActionView(TextView v) { callToAction = v; return this; }
        public Builder setDomainView(TextView v) { domain = v; return this; }
        public Builder setFaviconView(ImageView v) { favicon = v; return this; }
        public Builder setFeedbackView(ImageView v) { feedback = v; return this; }
        public Builder setIconView(ImageView v) { icon = v; return this; }
        public Builder setMediaView(MediaView v) { media = v; return this; }
        public Builder setPriceView(TextView v) { price = v; return this; }
        public <T extends View & Rating> Builder setRatingView(T v) { rating = v; return this; }
        public Builder setReviewCountView(TextView v) { reviewCount = v; return this; }
        public Builder setSponsoredView(TextView v) { sponsored = v; return this; }
        public Builder setTitleView(TextView v) { title = v; return this; }
        public Builder setWarningView(TextView v) { warning = v; return this; }

        public NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }
    }
}
