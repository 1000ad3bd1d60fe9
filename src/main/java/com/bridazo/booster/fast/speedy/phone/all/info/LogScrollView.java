/*
 * A ScrollView that keeps a public flag saying whether it still rests at its lowest scroll
 * position: a new touch clears the flag and scrolling back to the end sets it again.
 */
package com.bridazo.booster.fast.speedy.phone.all.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LogScrollView extends ScrollView {
    /**
     * Starts true, so the view counts as at the bottom before any touch.
     */
    public boolean atBottom = true;

    public LogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bottom is reached when the offset equals the last child's height minus the view's
        // height; e.g. a 2000 px child in an 800 px view is at the bottom when t is 1200.
        if (t == this.getChildAt(this.getChildCount() - 1).getHeight() - this.getHeight()) {
            this.atBottom = true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Any new touch clears atBottom.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.atBottom = false;
        }

        return super.onTouchEvent(ev);
    }
}
