package b7;

import android.graphics.drawable.ShapeDrawable;

/** One dot of CircleIndicator: its shape and where it is drawn. */
public final class IndicatorItem {
    public final ShapeDrawable drawable;
    public float x;
    public float y;

    public IndicatorItem(ShapeDrawable drawable) {
        this.drawable = drawable;
    }
}
