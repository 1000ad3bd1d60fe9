// Stand-in for sing-box's io.nekohasekai.sfa.logger.BoxLogHelper (the VPN core, not built here): the
// core's log file lives at <cacheDir>/box.log.
package io.nekohasekai.sfa.logger;

import android.app.ActivityThread;

import java.io.File;

public final class BoxLogHelper {

    public static String getBoxLogCachePath() {
        return new File(ActivityThread.currentApplication().getCacheDir(), "box.log").getAbsolutePath();
    }

    public static void clearLastBoxLog() {
        new File(getBoxLogCachePath()).delete();
    }
}
