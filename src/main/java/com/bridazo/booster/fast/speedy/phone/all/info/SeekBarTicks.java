/*
 * A seek bar that paints white vertical tick marks at each interior step, then lets the standard
 * bar draw over them. drawTicks divides the padded width by getMax and draws getMax - 1 lines.
 * Each line covers 60% of the padded height and is centred vertically. Both constructors build the
 * paint through initPaint.
 */
package com.bridazo.booster.fast.speedy.phone.all.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarTicks extends AppCompatSeekBar {
    /**
     * Share of the padded height that each tick covers.
     */
    public final float tickHeightRatio = 0.6f;
    public Paint tickPaint;

    public SeekBarTicks(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context, attrs, android.R.attr.seekBarStyle);
    }

    public SeekBarTicks(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint(context, attrs, defStyleAttr);
    }

    public final void drawTicks(Canvas canvas) {
        int progressWidth = getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        float progressHeight = this.getHeight() - this.getPaddingBottom() - this.getPaddingTop();
        // vertical inset of each tick from the top and bottom padding
        int tickInset = (int) ((progressHeight - this.tickHeightRatio * progressHeight) / 2.0F);
        // Integer division: a 300 px width with max 4 gives 75, and any leftover pixels widen only
        // the last gap.
        int tickSpacing = progressWidth / this.getMax();

        // Starting at 1 and stopping before getMax leaves both ends of the track without a tick;
        // with max 4, ticks fall at 75, 150 and 225 past the left padding.
        for (int i = 1; i < this.getMax(); ++i) {
            float x = this.getPaddingLeft() + i * tickSpacing;
            canvas.drawLine(x, this.getPaddingTop() + tickInset, x, this.getHeight() - this.getPaddingBottom() - tickInset, this.tickPaint);
        }

    }

    public final void initPaint(Context context, AttributeSet attrs, int defAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.secondaryProgress}, defAttr, 0);
        this.tickPaint = new Paint();
        // The tick colour is always the system white, whatever the style attributes say.
        this.tickPaint.setColor(context.getResources().getColor(android.R.color.white));
        typedArray.recycle();
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // Ticks are drawn first, so the progress and thumb paint over them.
        this.drawTicks(canvas);
        super.onDraw(canvas);
    }
}
