package app.log

import android.text.TextUtils

import kotlinx.coroutines.Job

import utils.TimeUtils

import device.DeviceIds

object LogBuffer {

    // Lines waiting to be written to the log file by LogFlushJob, which runs on IO while any
    // thread appends; hence the synchronized list.
    val lines: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())


    var job: Job? = null


    /**
     * The device UUID in the name gives one log file per device; the report action reads this same
     * name.
     */
    val fileName = String.format("s2_app_%s.log", DeviceIds.getUuid())


    @JvmStatic
    fun appendLine(line: String) {
        try {
            // Empty lines are skipped and get no timestamp.
            if (!TextUtils.isEmpty(line)) {
                val time = TimeUtils.formatTime(System.currentTimeMillis(), TimeUtils.DEFAULT_FORMAT)
                lines.add("$time $line")
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    @JvmStatic
    fun d(line: String) = appendLine(line)

    @JvmStatic
    fun log(line: String) = appendLine(line)

    // Writes the buffered lines to the log file every second until the job is cancelled.
    suspend fun flushLoop() = LogFlushScheduler().run()
}
