/*
 * Draws one dot per page of a ViewPager plus a separately colored dot that sits over them
 * according to a position and offset. Size, spacing, colors, gravity and mode come from XML
 * attributes or setters, and setViewPager bakes the colors and the blend mode into the drawables
 * it builds, so those settings must come first; it also registers an IndicatorPageListener on the
 * pager. onLayout places the dots from radius, margin and gravity, then puts the moving dot at
 * currentPosition shifted by movingOffset. onDraw paints everything into one offscreen layer so
 * the moving dot's blend mode acts only on the dots.
 */
package com.bridazo.booster.fast.speedy.phone.base.view.circleindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b7.IndicatorItem;

import com.bridazo.booster.fast.speedy.phone.base.R;

import java.util.ArrayList;

public class CircleIndicator extends View {

    public ViewPager viewPager;
    public float margin;
    public int indicatorBackground;
    public int selectedBackground;
    public Gravity gravity;
    public Mode mode;
    public float radius;

    /**
     * Index into tabItems of the dot the moving dot starts from; onLayout indexes tabItems with
     * it, so it must stay below the page count.
     */
    public int currentPosition;

    /**
     * Fraction of one dot step (diameter plus margin) that the moving dot is shifted right of
     * currentPosition.
     */
    public float movingOffset;

    /**
     * Null until setViewPager runs; while null, onLayout returns before placing it and onDraw
     * skips it.
     */
    public IndicatorItem movingItem;

    public ArrayList<IndicatorItem> tabItems = new ArrayList<>();

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every field keeps its Java default, zero or null.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
            // Defaults are raw pixel counts, 10 px radius and 40 px margin, not density-scaled
            // values.
            radius = ta.getDimensionPixelSize(R.styleable.CircleIndicator_ci_radius, 10);
            margin = ta.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, 40);
            indicatorBackground = ta.getColor(R.styleable.CircleIndicator_ci_background, Color.BLUE);
            selectedBackground = ta.getColor(R.styleable.CircleIndicator_ci_selected_background, Color.RED);

            // The attribute is read as an enum ordinal, 0 LEFT, 1 CENTER, 2 RIGHT, defaulting to
            // CENTER, so the order of Gravity's constants must match the attribute's values.
            int ordinal = ta.getInt(R.styleable.CircleIndicator_ci_gravity, 1);
            gravity = Gravity.values()[ordinal];

            // Mode is mapped the same way; ordinal 2, the default, is SOLO.
            ordinal = ta.getInt(R.styleable.CircleIndicator_ci_mode, 2);
            mode = Mode.values()[ordinal];

            ta.recycle();
        }
    }

    public enum Mode {
        INSIDE, OUTSIDE, SOLO
    }

    /**
     * These setters only store values: colors and mode are read when setViewPager builds the
     * drawables, radius and margin at the next layout, and none of them requests a redraw.
     */
    public void setIndicatorBackground(int indicatorBackground) {
        this.indicatorBackground = indicatorBackground;
    }

    public void setIndicatorSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    public void setIndicatorMode(Mode mode) {
        this.mode = mode;
    }

    public void setIndicatorRadius(float radius) {
        this.radius = radius;
    }

    public void setIndicatorMargin(float margin) {
        this.margin = margin;
    }

    @Override
    public void setLayoutDirection(int layoutDirection) {
        // mirror the indicator instead of relying on the framework's layout direction
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            setRotationY(0);
        } else if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            // Rotating 180 degrees about the vertical axis flips the drawing left to right, so the
            // first dot appears at the right; other direction values leave the rotation as it is.
            setRotationY(180);
        }
    }

    public enum Gravity {
        LEFT, CENTER, RIGHT
    }

    public void setIndicatorLayoutGravity(Gravity gravity) {
        this.gravity = gravity;
    }

    /**
     * The pager must already have an adapter, since its count sets how many dots are built.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        // init tabItems
        for (int i = 0; i < this.viewPager.getAdapter().getCount(); i++) {
            OvalShape ovalShape = new OvalShape();
            ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
            IndicatorItem indicatorItem = new IndicatorItem(shapeDrawable);
            Paint paint = shapeDrawable.getPaint();
            paint.setColor(indicatorBackground);
            paint.setAntiAlias(true);
            tabItems.add(indicatorItem);
        }

        // init movingItem
        OvalShape ovalShape = new OvalShape();
        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);
        movingItem = new IndicatorItem(shapeDrawable);
        Paint paint = shapeDrawable.getPaint();
        paint.setColor(selectedBackground);
        paint.setAntiAlias(true);

        // The blend mode decides how the moving dot combines with the dots in the layer: SRC_ATOP
        // keeps it only where a dot is painted, SRC_OVER draws it over everything, SRC replaces
        // the pixels it covers.
        switch (mode) {
            case INSIDE:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                break;
            case OUTSIDE:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
                break;
            case SOLO:
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                break;
        }
        this.viewPager.addOnPageChangeListener(new IndicatorPageListener(this));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The offscreen layer isolates the dots, so the moving dot's blend mode mixes only with
        // them and not with what lies behind this view; restoreToCount composites the layer back.
        int saveCnt = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        for (IndicatorItem item : tabItems) {
            // Each drawable draws at its own origin, so the canvas is shifted to the item's
            // position and restored before the next item.
            canvas.save();
            canvas.translate(item.x, item.y);
            item.drawable.draw(canvas);
            canvas.restore();
        }

        IndicatorItem movingItem = this.movingItem;
        if (movingItem != null) {
            canvas.save();
            canvas.translate(movingItem.x, movingItem.y);
            movingItem.drawable.draw(canvas);
            canvas.restore();
        }

        canvas.restoreToCount(saveCnt);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // In the layout editor no positions are computed.
        if (isInEditMode()) return;
        int width = getWidth();
        int height = getHeight();

        float startX = 0;
        ArrayList<IndicatorItem> tabItems = this.tabItems;
        if (tabItems == null) {
            throw new IllegalStateException("forget to create tabItems?");
        }
        // y is the dots' centre line; each item's top is y minus radius.
        float y = (height * 0.5f);
        if (gravity != Gravity.LEFT) {
            int count = tabItems.size();
            // Total width is count diameters plus a margin between each pair: radius 10, margin 40
            // and 3 dots give (20 + 40) * 3 - 40 = 140.
            float totalWidth = (radius * 2 + margin) * count - margin;
            // When the dots are wider than the view, startX stays 0 whatever the gravity;
            // otherwise, with width 300 and the 140 above, CENTER gives 80 and RIGHT gives 160.
            if (!(width < totalWidth)) {
                if (gravity == Gravity.CENTER)
                    startX = (width - totalWidth) / 2;
                else
                    startX = (width - totalWidth);
            }
        }
        for (int i = 0; i < tabItems.size(); i++) {
            IndicatorItem item = tabItems.get(i);
            // Every layout resizes each dot to the current diameter, which is where a changed
            // radius takes effect.
            item.drawable.getShape().resize(radius * 2, radius * 2);
            item.y = y - radius;
            // Each dot is one step further right: with radius 10 and margin 40, dot 2 sits 120 px
            // right of startX.
            item.x = startX + i * (radius * 2 + margin);
        }

        int position = currentPosition;
        float positionOffset = movingOffset;

        // Laid out before setViewPager: no dots yet, the pager's first scroll lays them out again.
        if (movingItem == null) {
            return;
        }

        // With no pages nothing is indexed; otherwise currentPosition must be a valid index into
        // tabItems.
        if (tabItems.size() != 0) {
            IndicatorItem currentItem = tabItems.get(position);
            IndicatorItem movingItem = this.movingItem;
            float newWidth = currentItem.drawable.getShape().getWidth();
            float newHeight = currentItem.drawable.getShape().getHeight();
            movingItem.drawable.getShape().resize(newWidth, newHeight);

            // With radius 10, margin 40 and offset 0.5, the moving dot sits 30 px right of the
            // current dot, halfway to the next.
            movingItem.x = currentItem.x + (radius * 2 + margin) * positionOffset;
            movingItem.y = currentItem.y;
        }
    }
}
