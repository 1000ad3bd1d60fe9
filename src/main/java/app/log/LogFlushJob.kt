package app.log

import com.mirarex.vpn.tls.TlsPlusManager

import kotlinx.coroutines.delay

import app.network.NetworkInfo

import util.AppContext
import util.ToastUtils

import java.io.File

class LogFlushJob {

    // Every second moves the buffered lines into the log file.
    suspend fun run() {
        delay(1000L)
        while (true) {
            try {
                // Copy, then clear, under the list's lock, so no line is appended in between and
                // lines appended while the file is written wait for the next pass.
                val cache: MutableList<String> = ArrayList()
                synchronized(LogBuffer.lines) {
                    cache.addAll(LogBuffer.lines)
                    LogBuffer.lines.clear()
                }
                val file = File(AppContext.getApp().filesDir, LogBuffer.fileName)
                for (line in cache) {
                    ToastUtils.writeFile(
                        file, TlsPlusManager.e(
                            AppContext.getApp(), line
                        ) + "\n", true
                    )
                }
            } catch (exception: Exception) {
                // Failures are logged and the loop goes on; lines already taken from the buffer
                // are not retried.
                NetworkInfo.logException(exception)
            }
            delay(1000L)
        }
    }
}
