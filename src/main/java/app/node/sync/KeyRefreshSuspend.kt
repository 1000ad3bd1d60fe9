/*
 * Runs the data key check on the IO dispatcher and suspends until it finishes.
 */
package app.node.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** key refresh */
class KeyRefreshSuspend {

    suspend fun refresh() {
        withContext(Dispatchers.IO) {
            ApiKeyCheckSuspend().checkKeys()
        }
    }
}
