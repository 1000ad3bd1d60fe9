/*
 * Reports whether the app is exempt from battery optimisation, using the power service of the app
 * context.
 */
package common;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import util.AppContext;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    /** True when the system already lets this app skip battery optimisation. */
    public static boolean isIgnoringBatteryOptimizations() {
        // Before API 23 the platform has no battery optimisation, so the answer is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = AppContext.getContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
