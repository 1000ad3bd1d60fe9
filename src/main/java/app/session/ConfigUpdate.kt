package app.session

import app.log.LogBuffer
import com.alibaba.fastjson.JSON
import com.mirarex.vpn.allconnect.bean.InitResponse
import connection.ConnectionStateHolder

/** Applies a config text (run on Main): the holder's config and location lists. */
class ConfigUpdate(val config: String, val fromCache: Boolean) : () -> Unit {

    override fun invoke() {
        try {
            val response = JSON.parseObject(config, InitResponse::class.java)
            ConnectionStateHolder.getInstance().applyConfig(response)
            LogBuffer.appendLine("mgr config applied, cache = $fromCache, locations = ${ConnectionStateHolder.getInstance().getLocations().size}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
