/*
 * Reports the screen width in pixels from the application's display metrics.
 */
package common;

import util.AppContext;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return AppContext.get().getResources().getDisplayMetrics().widthPixels;
    }
}
