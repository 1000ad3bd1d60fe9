/*
 * Ends a delay measurement on the shared ConnectionStateHolder: it applies the measured config,
 * clears the pinging flag, then posts EVENT_PING_FINISH.
 */
package app.node.sync

import com.mirarex.vpn.allconnect.bean.InitResponse
import com.mirarex.vpn.allconnect.event.AppEvent
import connection.ConnectionStateHolder
import org.greenrobot.eventbus.EventBus

/** Publishes the measured locations (on Main) and tells the lists. */
class LocationResultSuspend(val initResponse: InitResponse) {

    fun update() {
        val holder = ConnectionStateHolder.getInstance()
        // This is an identity check, so a newer config that replaced this one meanwhile keeps its
        // locations.
        if (holder.initResponse === initResponse) {
            holder.applyConfig(initResponse)
        }
        holder.pinging = false
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_PING_FINISH))
    }
}
