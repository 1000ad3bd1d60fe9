package logger

import android.util.Log

/** Debug lines to logcat. */
object LogUtil {
    private const val TAG = "LogUtil"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
