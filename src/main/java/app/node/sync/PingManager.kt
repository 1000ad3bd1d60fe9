/*
 * Runs one location delay re-measurement at a time across the app. The holder's pinging flag gates
 * startPing; it is set before the IO coroutine starts and cleared in finally, so a thrown error
 * does not leave it set.
 */
package app.node.sync

import com.mirarex.vpn.allconnect.event.AppEvent
import connection.ConnectionStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Re-measures the location delays; START_REFRESH now, PING_FINISH when LocationResultSuspend publishes them. */
class PingManager private constructor() {

    fun startPing() {
        val holder = ConnectionStateHolder.getInstance()
        // Without a config there are no locations to measure, so nothing is posted.
        val config = holder.getConfig() ?: return
        if (holder.pinging) return
        holder.pinging = true
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_START_REFRESH))
        CoroutineScope(Dispatchers.IO).launch {
            try {
                LocationListSuspend(config).load(this)
            } finally {
                holder.pinging = false
            }
        }
    }

    companion object {
        private val instance = PingManager()

        @JvmStatic
        fun getInstance(): PingManager = instance
    }
}
