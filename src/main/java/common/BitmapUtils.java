package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import util.AppContext;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** Decodes a bitmap resource of the app (null for a vector or missing one). */
    public static Bitmap decodeResource(int resId) {
        return BitmapFactory.decodeResource(AppContext.get().getResources(), resId);
    }
}
