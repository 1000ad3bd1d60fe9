package device;

import android.content.SharedPreferences;

import java.util.UUID;

import analytics.Analytics;
import prefs.secure.PrefsStore;

/**
 * The user's id (made once, then kept in the preference store), the premium flag and id events.
 */
public final class DeviceIds {

    public static final String KEY_UUID = "key_user_uuid";

    private DeviceIds() {
    }

    public static synchronized String getUuid() {
        SharedPreferences prefs = PrefsStore.instance.getPrefs();
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null || uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /** The purchase flag that billing stores under "is_vip". */
    public static boolean isPremium() {
        return PrefsStore.instance.getPrefs().getBoolean("is_vip", false);
    }

    public static void logEvent(String name) {
        Analytics.logEvent(name);
    }
}
