// Stand-in for sing-box's io.nekohasekai.sfa.bg.ReceiverCompat (the VPN core's module, not built here):
// registers the app's state receivers for its own broadcasts, with the flag API 33+ asks for.
package io.nekohasekai.sfa.bg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

public final class ReceiverCompat {

    public static Intent registerUproxyStateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return register(context, receiver, filter);
    }

    public static Intent registerResetStateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return register(context, receiver, filter);
    }

    public static Intent registerBoxStateReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return register(context, receiver, filter);
    }

    private static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
