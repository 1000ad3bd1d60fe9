/*
 * A ScrollView that takes a gesture away from its children once the finger has moved vertically
 * farther than the system touch slop from where it went down.
 */
package com.bridazo.booster.fast.speedy.phone.all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    /**
     * Device-scaled distance a finger must travel before the move counts as a scroll.
     */
    public final int touchSlop;
    public int lastTouchY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // lastTouchY is set only on down, so the offset is measured from the touch start.
            case MotionEvent.ACTION_DOWN -> {
                ev.getRawX();
                this.lastTouchY = (int) ev.getRawY();
            }
            case MotionEvent.ACTION_MOVE -> {
                // Raw screen coordinates keep the offset unaffected by this view's own scrolling;
                // e.g. with a slop of 8, a down at 500 and a move to 510 gives 10, so the event is
                // intercepted.
                int offset = (int) ev.getRawY() - this.lastTouchY;
                if (Math.abs(offset) > this.touchSlop) {
                    return true;
                }
            }
        }

        // Moves within the slop, and all other actions, fall back to ScrollView's own decision.
        return super.onInterceptTouchEvent(ev);
    }
}
