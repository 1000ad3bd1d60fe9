package app.node.sync

import app.log.LogBuffer
import com.mirarex.vpn.allconnect.bean.LocationBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit

/** The config client, the once-per-process config flag and the location delay probe. */
object NodeManager {

    /** Set by the first config API that answers; setting it marks the refresh a success. */
    @Volatile
    @JvmStatic
    var configLoaded: Boolean = false
        set(value) {
            field = value
            if (value) DomainSwitch.hasSuccess = true
        }

    @JvmStatic
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build()
    }

    /** Unreachable locations get this delay, so they sort last. */
    const val UNREACHABLE_MS = 9999L

    /**
     * Times a TCP connect to the location's ping_addr ("host" or "host:port", port 443 by default)
     * and stores it as the location's delay.
     */
    @JvmStatic
    suspend fun measureDelay(bean: LocationBean): Any? = withContext(Dispatchers.IO) {
        val addr = bean.pingAddr
        var delay = UNREACHABLE_MS
        if (!addr.isNullOrEmpty()) {
            val colon = addr.lastIndexOf(':')
            val host = if (colon > 0) addr.substring(0, colon) else addr
            val port = if (colon > 0) addr.substring(colon + 1).toIntOrNull() ?: 443 else 443
            try {
                Socket().use { socket ->
                    val start = System.currentTimeMillis()
                    socket.connect(InetSocketAddress(host, port), 2000)
                    delay = System.currentTimeMillis() - start
                }
            } catch (e: Exception) {
                LogBuffer.appendLine("ping ${bean.locationName} exp = ${e.message}")
            }
        }
        bean.delay = delay
        delay
    }
}
