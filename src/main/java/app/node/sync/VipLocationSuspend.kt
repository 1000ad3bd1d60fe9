package app.node.sync

import com.mirarex.vpn.allconnect.bean.LocationBean

/** Measures the delay of one VIP location. */
class VipLocationSuspend(val location: LocationBean?) {

    /**
     * Throws NullPointerException when location is null; otherwise it returns the measured delay.
     */
    suspend fun load(): Any? {
        return NodeManager.measureDelay(location!!)
    }

}
