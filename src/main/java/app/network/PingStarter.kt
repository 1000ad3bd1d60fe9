/*
 * Runs PingTask on the IO dispatcher, suspending until it finishes.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingStarter(private val viewModel: PingViewModel) {

    suspend fun run() = withContext(Dispatchers.IO) {
        PingTask(viewModel).run()
    }
}
