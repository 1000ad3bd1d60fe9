/*
 * Runs ProbeAllTask with this model on the IO dispatcher, suspending until it returns.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingRunner(private val viewModel: PingViewModel) {

    suspend fun run() = withContext(Dispatchers.IO) {
        ProbeAllTask(viewModel, null).invoke(this, null)
    }
}
