/*
 * Reports whether ProxyService is among the running services the ActivityManager lists, by
 * comparing class names.
 */
package range;

import android.app.ActivityManager;
import android.content.Context;

import com.free.connect.ProxyService;

import java.util.List;

/** Whether the app's VPN core service is up (left running by an earlier process, say). */
public final class AppChecks {

    private AppChecks() {
    }

    public static boolean isProxyServiceRunning(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE asks for every entry. Since Android 8 the list holds only this
            // app's own services, which is all this check needs.
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            if (services != null) {
                for (ActivityManager.RunningServiceInfo service : services) {
                    if (ProxyService.class.getName().equals(service.service.getClassName())) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, a null manager included, is logged, and the check then returns false.
            e.printStackTrace();
        }
        return false;
    }
}
