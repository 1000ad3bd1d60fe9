// Stand-in for sing-box's io.nekohasekai.sfa.bg.BoxService (the VPN core, not built here). start() and
// stop() run no tunnel; they report the core's state as the app's box receiver expects: broadcast
// "box_update_state" (own package) with boolean extra "connected", posted on the main looper.
package io.nekohasekai.sfa.bg;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class BoxService {
    public static final String ACTION_BOX_STATE = "box_update_state";
    public static final String EXTRA_CONNECTED = "connected";

    private static boolean running;

    public static void start() {
        running = true;
        sendState(true);
    }

    /** Stopping a core that is not running reports nothing. */
    public static void stop() {
        if (!running) {
            return;
        }
        running = false;
        sendState(false);
    }

    private static void sendState(final boolean connected) {
        final Application app = ActivityThread.currentApplication();
        new Handler(Looper.getMainLooper()).post(() -> app.sendBroadcast(
                new Intent(ACTION_BOX_STATE).putExtra(EXTRA_CONNECTED, connected).setPackage(app.getPackageName())));
    }
}
