package app.session

import app.log.LogBuffer
import com.mirarex.vpn.allconnect.bean.InitResponse
import connection.ConnectionStateHolder

/** Applies a config (run on Main): the holder's config and location lists. */
class ConfigUpdate(val response: InitResponse, val fromCache: Boolean) : () -> Unit {

    override fun invoke() {
        try {
            ConnectionStateHolder.getInstance().applyConfig(response)
            LogBuffer.appendLine("mgr config applied, cache = $fromCache, locations = ${ConnectionStateHolder.getInstance().getLocations().size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
