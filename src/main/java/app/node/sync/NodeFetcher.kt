package app.node.sync

import app.log.LogBuffer
import app.node.model.NodeResult
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.tls.TlsPlusManager
import kotlin.jvm.internal.Ref
import prefs.secure.EncryptedPrefs
import util.AppContext

/** One node-API call with its errors caught, and the node-list cache the fallback reads. */
object NodeFetcher {

    @JvmStatic
    suspend fun fetchNodes(index: Int, url: String): NodeResult {
        val result = NodeResult()
        try {
            fetchNodeApi(url, Ref.IntRef(), result)
        } catch (e: Exception) {
            LogBuffer.appendLine("req nodes i = $index exp = ${e.message}")
        }
        return result
    }

    /** Keeps the decoded node list, in TlsPlusManager's encoding, as the cache a failed load falls back to. */
    @JvmStatic
    fun saveNodes(content: String, nodes: List<NodeBean>) {
        if (nodes.isEmpty()) return
        EncryptedPrefs.putString("lllll1llll11_2455", TlsPlusManager.d(AppContext.getApp(), content))
        EncryptedPrefs.putEncryptedString("default_cache_load_source_2455", "cache")
        EncryptedPrefs.putLong("default_update_time_2455", System.currentTimeMillis())
    }
}
