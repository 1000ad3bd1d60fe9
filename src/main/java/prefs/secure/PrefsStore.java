package prefs.secure;

import android.content.Context;
import android.content.SharedPreferences;

import util.AppContext;

/**
 * The one preference store of the app. Prefs, EncryptedPrefs and MMKV all read and
 * write this SharedPreferences file, so a key written through one is seen by the others.
 */
public final class PrefsStore {

    public static final String FILE_NAME = "app_prefs";

    public static final PrefsStore instance = new PrefsStore();

    public static PrefsStore getInstance() {
        return instance;
    }

    private PrefsStore() {
    }

    /**
     * Opened on each use from the current application, so a new Application (a new test) gets its
     * own file.
     */
    public SharedPreferences getPrefs() {
        return AppContext.get().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
