/*
 * Builds five star ImageViews in the constructor and keeps rating as the only state. setRating
 * redraws every star from that value. It notifies the listener only when fromUser is true, so
 * calls from code stay silent.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.rate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bridazo.booster.fast.speedy.phone.smooth.R;

/**
 * Five stars; tapping the n-th star sets the rating to n. The stars are drawn from rating.
 */
public class RateStarView extends LinearLayout {

    public static final int STARS = 5;

    public interface OnRatingListener {
        void onRatingChanged(float rating);
    }

    public float rating;
    public OnRatingListener listener;

    public RateStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++) {
            ImageView star = new ImageView(context);
            // Each star is 36dp converted to pixels, for example 108 px at density 3, with an end
            // margin of a sixth of that (18 px).
            int size = (int) (36 * getResources().getDisplayMetrics().density);
            LayoutParams params = new LayoutParams(size, size);
            params.setMarginEnd(size / 6);
            final int value = i + 1;
            star.setOnClickListener(v -> setRating(value, true));
            addView(star, params);
        }
        // The first draw shows every star off and does not fire the listener.
        setRating(0f, false);
    }

    public void setRating(float rating, boolean fromUser) {
        this.rating = rating;
        // Star i is on while i < rating, so a rating of 2.5 lights three stars (indices 0, 1 and
        // 2).
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < rating ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        }
        if (fromUser && listener != null) {
            listener.onRatingChanged(rating);
        }
    }
}
