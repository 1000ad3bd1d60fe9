/*
 * Loads nodes by trying the configured APIs one at a time, stopping at the first result that is
 * successful and has nodes, then reports through onLoaded on Main. If none qualifies, it reads a
 * stored or bundled config, saves its nodes through NodeFetcher, and reports them with false. Both
 * paths record the node source and time in EncryptedPrefs. NodeLoadLauncher wraps the call as a
 * suspend function taking a CoroutineScope.
 */
package app.node.sync

import android.text.TextUtils
import app.api.ApiManager
import app.log.LogBuffer
import app.node.model.NodeResult
import util.AppContext
import app.util.ResourceUtil
import utils.TimeUtils
import com.alibaba.fastjson.JSON
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.allconnect.bean.NodeResponse
import com.mirarex.vpn.tls.TlsPlusManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.secure.EncryptedPrefs

/**
 * encodedQuery.element is read on each iteration, so every URL uses whatever the holder contains
 * at that moment.
 */
suspend fun nodeLoadLauncher(
    locationName: String,
    nodeType: String,
    encodedQuery: Ref.ObjectRef<String>,
    onLoaded: (Boolean, List<NodeBean>) -> Unit,
) {
    withContext(Dispatchers.IO) {
        LogBuffer.appendLine("req nodes location name = $locationName, node type = $nodeType, queue = ${ApiManager.getApiList().size}")
        var noNodesLoaded = true
        val result = Ref.ObjectRef<NodeResult?>()
        // Fetches run in order, each finishing before the next starts; with three APIs, if the
        // second returns success with 5 nodes, the loop stops at idx 1 and the third is never
        // tried.
        val iterator = ApiManager.getApiList().iterator()
        var idx = 0
        while (iterator.hasNext()) {
            val api = iterator.next()
            val url = ApiManager.buildUrl(api, encodedQuery.element)
            LogBuffer.appendLine("req nodes start i = $idx url = $url")
            // result keeps only the latest attempt; the else branch relies on it being the one
            // that broke the loop.
            result.element = NodeFetcher.fetchNodes(idx, url)
            val current = result.element!!
            LogBuffer.appendLine("req nodes i = $idx, result = ${current.success}, api = $api")
            if (current.success) {
                val nodeList = current.nodes
                if (!nodeList.isNullOrEmpty()) {
                    noNodesLoaded = false
                    break
                }
            }
            idx++
        }
        // Also true when the API list is empty, in which case result.element stays null and only
        // this branch runs.
        if (noNodesLoaded) {
            // Source and time come from the default cache keys and are copied into the node_load
            // keys.
            val sourceValue = EncryptedPrefs.getString("default_cache_load_source_2455")
            val timestamp = EncryptedPrefs.getLong("default_update_time_2455")
            EncryptedPrefs.putEncryptedString("node_load_source_2455", sourceValue)
            EncryptedPrefs.putLong("node_load_time_2455", timestamp)
            val cachedValue = EncryptedPrefs.getString("lllll1llll11_2455")
            val fallbackConfig =
                if (TextUtils.isEmpty(cachedValue)) {
                    ResourceUtil.readString("rds", AppContext.getApp()) ?: ""
                } else {
                    cachedValue
                }
            val rawContent =
                TlsPlusManager.f(
                    AppContext.getApp(),
                    fallbackConfig,
                )
            // parsed may be null, in which case the nodes fall back to an empty list below.
            val parsed = JSON.parseObject(rawContent, NodeResponse::class.java)
            LogBuffer.appendLine("req nodes exp, use default...ms = ${parsed?.updateTime}, source = $sourceValue, tm = ${TimeUtils.millisToString(timestamp, TimeUtils.defaultFormat)}")
            try {
                // If rawContent is null, this throws and the catch skips saving, but the callback
                // still runs.
                val raw = rawContent!!
                val fallbackNodes = parsed?.nodes ?: mutableListOf()
                NodeFetcher.saveNodes(raw, fallbackNodes)
            } catch (exc: Exception) {
                exc.printStackTrace()
            }
            val nodeList = parsed?.nodes ?: emptyList()
            // This branch reports false even when fallback nodes are present; like the success
            // branch, it calls back on Main.
            withContext(Dispatchers.Main) {
                onLoaded.invoke(false, nodeList)
            }
        } else {
            // The success path records "api" as the source and the current time.
            EncryptedPrefs.putEncryptedString("node_load_source_2455", "api")
            EncryptedPrefs.putLong("node_load_time_2455", System.currentTimeMillis())
            withContext(Dispatchers.Main) {
                // success is always true here, because the loop only breaks after a successful
                // fetch.
                onLoaded.invoke(result.element!!.success, result.element!!.nodes ?: mutableListOf())
            }
        }
        // Logged only after the Main callback has returned, since withContext waits for it.
        LogBuffer.appendLine("req nodes foreach end")
    }
}

/**
 * The node load as ConnectFragment launches it: a coroutine block running nodeLoadLauncher with
 * the encoded query it holds.
 */
class NodeLoadLauncher(
    val locationName: String,
    val nodeType: String,
    val encodedQuery: Ref.ObjectRef<String>,
    val onLoaded: (Boolean, List<NodeBean>) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope and the constructor's completion argument are not used; each invoke runs a
     * complete load.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        nodeLoadLauncher(locationName, nodeType, encodedQuery, onLoaded)
    }
}
