// Stand-in for com.tencent.mmkv.MMKV (the served AAR holds only native code, which the JVM cannot
// load). Every instance keeps its values in the app's one preference store (prefs.secure.PrefsStore);
// an instance opened with an id keeps its keys under that id.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.secure.PrefsStore;

public class MMKV {

    private static String rootDir;

    private final String prefix;

    private MMKV(String prefix) {
        this.prefix = prefix;
    }

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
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

    public boolean encode(String key, int value) {
        prefs().edit().putInt(prefix + key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs().edit().putLong(prefix + key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs().edit().putBoolean(prefix + key, value).apply();
        return true;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs().getString(prefix + key, defaultValue);
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs().getInt(prefix + key, defaultValue);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs().getLong(prefix + key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs().getBoolean(prefix + key, defaultValue);
    }
}
