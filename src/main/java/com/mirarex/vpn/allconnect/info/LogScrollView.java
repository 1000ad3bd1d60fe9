/*
 * A ScrollView that keeps a public atBottom flag: a touch clears it, and scrolling back to the
 * last offset sets it again.
 */
package com.mirarex.vpn.allconnect.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Logger ScrollView
 */
public class LogScrollView extends ScrollView {

    // True while the view is scrolled to the bottom; cleared when the user touches it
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
        // The last child is taken as the content. At the bottom, the top offset t equals its
        // height minus the view height, e.g. 1500 - 500 = 1000.
        final View child = getChildAt(getChildCount() - 1);
        if (t == child.getHeight() - getHeight()) {
            atBottom = true;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Only the initial press clears the flag; move and up events leave it as the scroll
        // callback set it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            atBottom = false;
        }
        return super.onTouchEvent(ev);
    }
}
