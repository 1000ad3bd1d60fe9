/*
 * Image view whose drawing is tilted 5 degrees counterclockwise about its centre and whose
 * measured size ignores the parent's constraints.
 */
package com.bridazo.booster.fast.speedy.phone.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import common.DisplayUtils;
import common.ScreenUtils;

public class RotateImageView extends AppCompatImageView {

    //旋转角度
    private final float rotate = -5;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The view's bounds in its parent. Only their differences are used,
        // giving half the width and half the height.
        int top = getTop();
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        //相对于画布不动，图表旋转5度
        canvas.save();
        float x = (right - left) / 2.0f;
        float y = (bottom - top) / 2.0f;
        canvas.rotate(rotate, x, y);
        super.onDraw(canvas);
        // Restoring undoes the rotation, so anything drawn on this canvas after the image is not
        // tilted.
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super still runs first, but its result is replaced: the width is the screen width less
        // 60 dp and the height 180 dp, so a 1080 px screen at density 3 gives 900 by 540 px if
        // dp2px scales by density.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = ScreenUtils.getScreenWidth() - DisplayUtils.dp2px(60);
        int height = DisplayUtils.dp2px(180);
        setMeasuredDimension(width, height);
    }
}
