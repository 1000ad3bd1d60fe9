// Stand-in for the v2ray core's service-side receiver (the v2ray core is not built here). It answers
// the app's "com.v2ray.ang.action.service" broadcast (int extra "key": 1 = register the client and
// report the state) on "com.v2ray.ang.action.activity" with key 11 (running) or 12 (not running),
// in the app's own package. No v2ray core runs here, so it reports 12 unless a test says otherwise.
package com.v2ray.ang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class V2rayServiceReceiver extends BroadcastReceiver {

    /** Test-only: whether the stand-in reports the core as running. */
    public static boolean running;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"com.v2ray.ang.action.service".equals(intent.getAction())) {
            return;
        }
        if (intent.getIntExtra("key", 0) == 1) {
            context.sendBroadcast(new Intent("com.v2ray.ang.action.activity")
                    .putExtra("key", running ? 11 : 12).setPackage(context.getPackageName()));
        }
    }
}
