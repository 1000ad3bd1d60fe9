package task

import androidx.lifecycle.PrepareTimeout
import androidx.lifecycle.ReportMailJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/** Prepares a job off the main thread (bounded by the timeout), then starts it on the main thread. */
object BackgroundTask {

    @JvmStatic
    suspend fun run(timeout: PrepareTimeout, job: ReportMailJob) {
        withTimeoutOrNull(timeout.seconds * 1000L) {
            withContext(Dispatchers.IO) { job.prepare() }
        }
        withContext(Dispatchers.Main) { job.start() }
    }
}
