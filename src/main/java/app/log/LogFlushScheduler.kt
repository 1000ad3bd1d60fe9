/*
 * Runs the log flush job on the IO dispatcher until it is cancelled.
 */
package app.log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LogFlushScheduler {


    suspend fun run() {

        withContext(Dispatchers.IO) {
            LogFlushJob().run()
        }

    }
}
