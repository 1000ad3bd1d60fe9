package logging;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.log.LogBuffer;
import device.DeviceIds;

/**
 * The ad log (logcat and the app's log buffer), MD5 hashes of texts, toasts and the user id.
 */
public final class AdLogger {

    public static final String TAG = "AD_LOG";

    private AdLogger() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
        LogBuffer.appendLine(message);
    }

    /** Lower-case MD5 hex of the UTF-8 text; "" for null. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static String getUserUuid() {
        return DeviceIds.getUuid();
    }
}
