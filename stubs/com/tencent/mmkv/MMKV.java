// Stand-in for com.tencent.mmkv.MMKV (the served AAR holds only native code, which the JVM cannot
// load). Every instance keeps its values in the app's one preference store (prefs.secure.PrefsStore);
// an instance opened with an id keeps its keys under that id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.secure.PrefsStore;

public class MMKV {

    private final String prefix;

    private MMKV(String prefix) {
        this.prefix = prefix;
    }

    public static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        return new MMKV("");
    }

    public static MMKV mmkvWithID(String mmapID) {
        return new MMKV("mmkv." + mmapID + ".");
    }

    private SharedPreferences prefs() {
        return PrefsStore.instance.getPrefs();
    }

    public boolean encode(String key, String value) {
        prefs().edit().putString(prefix + key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(prefix + key, defaultValue);
    }
}
