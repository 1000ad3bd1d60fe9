/*
 * Draws a white ring that fills clockwise from the top in proportion to progress over maxProgress,
 * with either a close icon or centred text inside. onDraw rebuilds everything on each pass from
 * these fields and one shared Paint.
 */
package com.bridazo.booster.fast.speedy.phone.ads.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.R;

import util.AppContext;
import common.BitmapUtils;
import common.DisplayUtils;

public class CircleProgressView extends View {

    public int maxProgress = 100;
    public int progress = 0;

    public final Paint paint;

    public final Context context;

    public String text;

    public boolean showClose = false;

    public final RectF arcBounds;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        // 背景颜色
        canvas.drawColor(Color.TRANSPARENT);
        final int margin_top = 3;
        final int margin_left = 3;

        float left = margin_top + 0;
        float top = margin_left + 0;
        // Right and bottom both come from the width, so the arc box is a square inset 3 px: a 100
        // px wide view gets 3 to 97 on both axes, whatever its height.
        float right = width - margin_top;
        float bottom = width - margin_left;
        arcBounds.left = left;
        arcBounds.top = top;
        arcBounds.right = right;
        arcBounds.bottom = bottom;

        // Reset on every draw because the text branch leaves the shared paint with stroke width 2
        // and fill style.
        int stroke = 7;
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.TRANSPARENT);
        float startAngle = -90;
        float sweepAngle = 360; // 角度：从startAngle开始画多少度的弧
        boolean useCenter = false;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, useCenter, paint);

        paint.setColor(Color.WHITE);

        startAngle = -90;
        // Example: progress 25 of 100 gives 0.25, a 90 degree sweep from 12 o'clock; a maxProgress
        // of 0 makes the float division give Infinity or NaN instead of throwing.
        float progressAngle = (progress * 1.0f / maxProgress);
        sweepAngle = 360 * progressAngle; // 角度：从startAngle开始画多少度的弧
        canvas.drawArc(arcBounds, startAngle, sweepAngle, useCenter, paint);
        if (showClose) {
            // The close icon takes the place of the text and is drawn unscaled at the view's
            // top-left corner.
            Bitmap icon = BitmapUtils.decodeResource(R.drawable.ad_ic_close);
            canvas.drawBitmap(icon, 0, 0, paint);
        } else if (!TextUtils.isEmpty(text)) {
            paint.setStrokeWidth(2);

            // 16sp converted to pixels
            int textSize = (int) (16f * AppContext.get().getResources().getDisplayMetrics().scaledDensity + 0.5f);
            // With a scaledDensity of 2.0 this gives 32.5, truncated to 32 px.
            paint.setTextSize(textSize);
            float textLength = paint.measureText(text, 0, text.length());
            paint.setStyle(Paint.Style.FILL);
            paint.setTypeface(Typeface.SANS_SERIF);
            // Centred horizontally by the measured text width; the baseline sits at the middle of
            // the height less 6 px, lowered by half of 14 dp.
            canvas.drawText(text, (width - textLength) / 2.0f, (height - (margin_top + margin_left)) / 2.0f
                    + DisplayUtils.dp2px(14f) / 2.0f, paint);
        }
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public String getText() {
        return text;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this can be called from a worker
     * thread, unlike setProgress.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    /**
     * Does not invalidate, so the new text appears only on the next redraw, such as the next
     * progress change; setMaxProgress behaves the same way.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
        invalidate();
    }
}
