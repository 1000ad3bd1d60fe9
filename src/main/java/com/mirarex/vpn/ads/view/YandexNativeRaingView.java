package com.mirarex.vpn.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yandex.mobile.ads.nativeads.Rating;

/**
 * The rating view of the Yandex native layout: shows the ad's rating (0..5) as five stars, the
 * rating rounded to whole stars. No rating shows no stars.
 */
public class YandexNativeRaingView extends AppCompatTextView implements Rating {
    private Float rating;

    public YandexNativeRaingView(Context context) {
        super(context);
    }

    public YandexNativeRaingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setRating(Float rating) {
        this.rating = rating;
        StringBuilder stars = new StringBuilder();
        if (rating != null) {
            int full = Math.max(0, Math.min(5, Math.round(rating)));
            for (int i = 0; i < 5; i++) {
                stars.append(i < full ? '\u2605' : '\u2606');
            }
        }
        setText(stars);
    }

    @Override
    public Float getRating() {
        return rating;
    }
}
