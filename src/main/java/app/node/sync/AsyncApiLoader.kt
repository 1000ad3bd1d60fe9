/*
 * Fetches a node config from one ApiRequest's URL and, among loaders running at the same time,
 * lets only the first successful one store and apply it. The shared NodeManager.configLoaded flag
 * ends later loaders early. Because it is checked and set under a lock on NodeManager, it also
 * picks the single winner. The winner saves the parsed text, reads it back, parses it into an
 * InitResponse, starts delay measurement on IO and runs a config update on the main thread. Any
 * failure tells NodeLoader the load did not succeed.
 */
package app.node.sync

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.mirarex.vpn.allconnect.bean.InitResponse
import com.mirarex.vpn.tls.TlsPlusManager

import connection.ConnectionStateHolder
import util.AppContext
import app.log.LogBuffer
import app.model.ApiResult
import app.request.ApiRequest
import app.session.ConfigUpdate
import prefs.secure.EncryptedPrefs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

/** Loads the node config from one API and applies the first one that arrives. */
class AsyncApiLoader (val request: ApiRequest?){

    suspend fun load(): ApiResult {
        // A null request throws here, outside the try, so that exception reaches the caller.
        val request = this.request!!
        val url = request.url
        val api = request.api
        // This early exit returns code 0 with the request's api, unlike the -1 result returned
        // when a fetch fails.
        if (NodeManager.configLoaded) {
            LogBuffer.appendLine("mgr async abort, url = $url")
            return ApiResult(api, 0)
        }
        // Starts as a failure with code -1 and an empty api, so an exception thrown before a
        // response is read returns exactly that.
        val result = ApiResult("", -1)
        var body: String? = null
        try {
            LogBuffer.appendLine("mgr async start load url = $url")
            val response = NodeManager.okHttpClient.newCall(Request.Builder().url(url).build()).execute()
            // use closes the response even when one of the checks below throws.
            response.use {
                val code = response.code
                result.code = code
                result.success = response.isSuccessful
                result.api = api
                LogBuffer.appendLine("mgr async api = $url, success = ${response.isSuccessful}, response code = $code")
                // The code and success flag are already recorded in result, so the catch returns
                // them. Codes below 400, such as 3xx, pass this check.
                if (code >= 400) {
                    throw RuntimeException("response code error = $code")
                }
                val responseBody = response.body?.string()
                if (TextUtils.isEmpty(responseBody)) {
                    throw RuntimeException("response body is empty")
                }
                body = responseBody
                // An empty result from parseResponse counts as a failure, just like an empty body.
                val parsed =
                    TlsPlusManager.parseResponse(AppContext.get(), responseBody)
                if (TextUtils.isEmpty(parsed)) {
                    throw RuntimeException("parse str is empty")
                }
                result.data = parsed!!
                // Only the loader that finds configLoaded still false, and sets it under the lock,
                // stores and applies its parsed config.
                val first = synchronized(NodeManager) {
                    if (NodeManager.configLoaded) false else { NodeManager.configLoaded = true; true }
                }
                if (first) {
                    LogBuffer.appendLine(parsed)
                    try {
                        if (!TextUtils.isEmpty(parsed)) {
                            // The config and the time it was saved are stored together. A storage
                            // error is only printed and does not stop the apply.
                            EncryptedPrefs.putString("lllllllll1_2455", parsed)
                            EncryptedPrefs.putLong("llllllll11_2455", System.currentTimeMillis())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val holder = ConnectionStateHolder.getInstance()
                    var initResponse: InitResponse? = null
                    val storedConfig =
                        EncryptedPrefs.getDecryptedString("lllllllll1_2455")
                    // The config is read back from storage instead of being taken from parsed. An
                    // empty read falls back to the holder's default config.
                    val content = if (TextUtils.isEmpty(storedConfig)) ConnectionStateHolder.getDefaultConfig() else storedConfig
                    try {
                        val parsedResponse = JSON.parseObject(content, InitResponse::class.java)
                        holder.initResponse = parsedResponse
                        initResponse = parsedResponse
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A parse failure leaves initResponse null, so this throws into the outer
                    // catch, which reports a failed load while configLoaded stays true.
                    val loadedResponse = initResponse!!
                    // The delay measurement runs in its own IO scope, and this call does not wait
                    // for it; the update applies this same config, so the lists get its delays.
                    CoroutineScope(Dispatchers.IO).launch {
                        LocationListSuspend(loadedResponse).load(this)
                    }
                    val update = ConfigUpdate(loadedResponse, false)
                    // The update is launched in its own main scope and not awaited, so load
                    // returns result right away.
                    CoroutineScope(Dispatchers.Main).launch { update() }
                }
            }
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            LogBuffer.appendLine("mgr async api = $api, exp = ${e.message}, res string = $body")
            // Every failure is reported the same way, with success false and the holder's current
            // config.
            NodeLoader.getInstance().onLoadResult(false, ConnectionStateHolder.getInstance().getCurrentConfig())
            return result
        }
    }
}
