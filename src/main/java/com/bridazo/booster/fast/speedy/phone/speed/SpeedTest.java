package com.bridazo.booster.fast.speedy.phone.speed;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * JNI bridge to the native speed_test library.
 * Method names are bound to native symbols and must not change.
 */
@Keep
public class SpeedTest {

    static {
        // Runs once, when the class is first used; if the library cannot load, class
        // initialization fails and none of these methods can be called.
        System.loadLibrary("speed_test");
    }

    public static native String c(Context context);

    public static native String b(Context context, String input);

    public static native int startVpnService(String config);

    public static native void protectFd(int fd);

    public static native void closeFd(int fd);

    public static native String d(Context context, String input);

    public static native String e(Context context, String input);

    public static native String f(Context context, String input);

    public static native byte[] g(Context context, String input);
}
