package ipinfo;

import android.Manifest;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

import app.log.LogBuffer;
import util.AppInfo;

/**
 * Pretty-prints JSON for display, and writes the app's info log (logcat and the log buffer).
 */
public final class IpInfoDecoder {

    public static final String TAG = "IP_INFO";

    /** The runtime permissions the start screen asks about. */
    public static final String[] PERMISSIONS = {Manifest.permission.POST_NOTIFICATIONS};

    private IpInfoDecoder() {
    }

    /** Indented JSON; throws com.alibaba.fastjson.JSONException on text that is not JSON. */
    public static String decode(String json) {
        return JSON.toJSONString(JSON.parse(json), SerializerFeature.PrettyFormat);
    }

    public static void log(String message) {
        Log.d(TAG, message);
        LogBuffer.appendLine(message);
    }

    /** Opens a log section for this run of the app. */
    public static void init() {
        log("app start, versionCode = " + AppInfo.getVersionCode());
    }
}
