// Stand-in for Yandex Mobile Ads com.yandex.mobile.ads.nativeads.template.NativeBannerView (the SDK's
// ready-made native layout): a title, a body and a call-to-action line, bound through NativeAdViewBinder.
package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdView;
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder;

public final class NativeBannerView extends NativeAdView {
    public NativeBannerView(Context context) {
        super(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(NativeAd ad) {
        removeAllViews();
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        TextView body = new TextView(getContext());
        TextView callToAction = new TextView(getContext());
        column.addView(title);
        column.addView(body);
        column.addView(callToAction);
        addView(column);
        ad.bindNativeAd(new NativeAdViewBinder.Builder(this)
                .setTitleView(title).setBodyView(body).setCallToActionView(callToAction).build());
    }
}
