/*
 * Draws evenly spaced white vertical ticks across a seek bar, one at each inner step between 0 and
 * max, before the standard bar paints over them.
 */
package com.mirarex.vpn.allconnect.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarTicks extends AppCompatSeekBar {

    public final float tickHeightRatio = 0.6f;
    public Paint paint;

    public SeekBarTicks(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, android.R.attr.seekBarStyle);
    }


    public SeekBarTicks(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public final void drawTicks(Canvas canvas) {
        int widthWithPaddings = getWidth() - getPaddingLeft() - getPaddingRight();
        float heightWithPaddings = getHeight() - getPaddingBottom() - getPaddingTop();
        // Padding to center ticks
        int tickVerticalPaddings = (int) ((heightWithPaddings - heightWithPaddings * tickHeightRatio) / 2);
        // Integer division drops leftover pixels: padded width 310 with max 3 gives a gap of 103
        // and ticks 103 and 206 px past the left padding.
        int tickGap = widthWithPaddings / getMax();

        // Starting at 1 and stopping before max leaves no tick at either end.
        for (int i = 1; i < getMax(); i++) {
            float xPosition = tickGap * i + getPaddingLeft();
            canvas.drawLine(xPosition, getPaddingTop() + tickVerticalPaddings, xPosition,
                    getHeight() - getPaddingBottom() - tickVerticalPaddings, paint);
        }
    }

    public final void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.secondaryProgress},
                defStyleAttr, 0);
        paint = new Paint();
        paint.setColor(context.getResources().getColor(android.R.color.white));
        a.recycle();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        drawTicks(canvas);
        // The ticks are drawn first, so the track, progress and thumb drawn by super.onDraw sit on
        // top of them.
        super.onDraw(canvas);
    }
}
