/*
 * Feeds the pager's scroll progress into CircleIndicator by writing its public fields on every
 * scroll callback; selection and scroll-state callbacks do nothing.
 */
package com.bridazo.booster.fast.speedy.phone.base.view.circleindicator;

import androidx.viewpager.widget.ViewPager;

/** Moves the indicator's sliding dot with the pager; positions are computed in onLayout. */
public final class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final CircleIndicator indicator;

    public IndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page and its fraction toward the next page, which
        // runs from 0 up to just under 1.
        indicator.currentPosition = position;
        indicator.movingOffset = positionOffset;
        indicator.requestLayout();
        indicator.invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
