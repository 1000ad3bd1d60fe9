// Stand-in for com.android.facebook.ads.ModHook, a hook a modified build calls from Home; it does nothing here.
package com.android.facebook.ads;

import android.app.Activity;

public final class ModHook {
    private ModHook() {}

    public static void Mod(Activity activity) {
    }
}
