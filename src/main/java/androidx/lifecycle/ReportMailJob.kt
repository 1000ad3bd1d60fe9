package androidx.lifecycle

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.log.LogBuffer
import java.io.File

/**
 * The app's own job (no lifecycle code). Kind 2: the problem-report mail: attach the app log
 * (filesDir/LogBuffer.fileName, shared through the app's FileProvider "<package>.fileprovider")
 * when it exists, then start the mail intent from the activity.
 */
class ReportMailJob(val packageName: String, val kind: Int, val intent: Intent, val activity: Activity) {

    /** Off the main thread: find the log file to attach. */
    fun prepare() {
        if (kind != 2) return
        try {
            val file = File(activity.filesDir, LogBuffer.fileName)
            if (file.exists()) {
                val uri: Uri = FileProvider.getUriForFile(activity, "$packageName.fileprovider", file)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } catch (e: Exception) {
            LogBuffer.appendLine("report log attach exp = ${e.message}")
        }
    }

    /** On the main thread: start the intent. */
    fun start() {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            LogBuffer.appendLine("report mail start exp = ${e.message}")
        }
    }
}
