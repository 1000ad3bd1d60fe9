/*
 * Performs one node request against a URL and writes the outcome into the caller's NodeResult and
 * status holder. The shared ApiManager.client is built on first use with timeouts from remote
 * config. The enqueued OkHttp call is awaited inside a cancellable suspension that
 * ResponseCallback resumes, and the call is cancelled if the coroutine is. A status of 400 or
 * more, an empty body, an empty transformed body or a missing or empty node list all throw. On
 * success it saves the nodes through NodeFetcher and stores the update time.
 */
package app.node.sync

import android.text.TextUtils
import app.api.ApiManager
import app.log.LogBuffer
import app.net.ResponseCallback
import app.node.model.NodeResult
import util.AppContext
import com.alibaba.fastjson.JSON
import com.mirarex.vpn.allconnect.bean.NodeResponse
import com.mirarex.vpn.tls.TlsPlusManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.net.Proxy
import java.util.concurrent.TimeUnit
import prefs.secure.EncryptedPrefs
import prefs.secure.RemoteConfigHelper

/**
 * statusCode and result.code are set before any check throws, so the caller still sees the HTTP
 * code after a failure.
 */
internal suspend fun fetchNodeApi(
    targetUrl: String,
    statusCode: Ref.IntRef,
    result: NodeResult,
) {
    // 2. 初始化计时器
    val startMs = System.currentTimeMillis()

    val request = Request.Builder().url(targetUrl).build()

    // 3. 初始化（懒加载）OkHttpClient
    if (ApiManager.client == null) {
        // The timeout is read only when the client is first built; the same value sets all four
        // limits, e.g. 10 gives 10 s for connect, read, write and the whole call.
        val loadNodeTimeout = RemoteConfigHelper.getLoadNodeTimeout()
        ApiManager.client =
            OkHttpClient.Builder().connectTimeout(loadNodeTimeout, TimeUnit.SECONDS)
                .readTimeout(loadNodeTimeout, TimeUnit.SECONDS).writeTimeout(
                    loadNodeTimeout,
                    TimeUnit.SECONDS
                ).callTimeout(loadNodeTimeout, TimeUnit.SECONDS).proxy(Proxy.NO_PROXY).build()
    }

    // 4. newCall
    val call = ApiManager.client.newCall(request)

    // 5. 封装异步等待
    val response =
        suspendCancellableCoroutine<Response> { continuation ->
            call.enqueue(ResponseCallback(continuation))
            // Registered after enqueue: if the coroutine is cancelled, CancelOnFailure cancels the
            // OkHttp call and swallows anything cancel throws.
            continuation.invokeOnCancellation(CancelOnFailure(call))
        }

    // 6. 解析响应
    response.use { resp ->
        result.code = resp.code
        statusCode.element = resp.code
        // Timing starts before the lazy client build, so the first call's cost includes creating
        // the client.
        val costMs = System.currentTimeMillis() - startMs
        LogBuffer.appendLine("req nodes async success = ${resp.isSuccessful}, response code = ${statusCode.element}, dx = $costMs, api = $targetUrl")
        // Codes below 400, 3xx included, go on to body parsing; a 404 throws here with the code
        // already recorded.
        if (statusCode.element >= 400) {
            throw RuntimeException("response code error = ${statusCode.element}")
        }
        val responseBody = resp.body
        // string() reads the whole body; the enclosing use block closes the response on every
        // path, including the throws below.
        val bodyStr = responseBody?.string()
        if (TextUtils.isEmpty(bodyStr)) {
            throw RuntimeException("response body is empty")
        } else {
            val decodedStr = TlsPlusManager.f(AppContext.getApp(), bodyStr)
            if (!TextUtils.isEmpty(decodedStr)) {
                LogBuffer.appendLine(decodedStr)
                // content is stored before JSON parsing, so a parse exception still leaves the
                // transformed text on the result.
                result.content = decodedStr
                val nodeResponse = JSON.parseObject(decodedStr, NodeResponse::class.java)
                if (nodeResponse?.nodes != null && !nodeResponse.nodes.isEmpty()) {
                    // A failed save is only printed; the result is still marked successful below.
                    try {
                        val nodeList = nodeResponse.nodes
                        NodeFetcher.saveNodes(decodedStr, nodeList ?: mutableListOf())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val nodeList = nodeResponse.nodes
                    // Always true here, since the branch was entered only with a non-empty list.
                    result.success = !(nodeList == null || nodeList.isEmpty())
                    result.nodes = nodeList?.toMutableList()
                    val secMillis = nodeResponse.updateTime
                    EncryptedPrefs.putLong("load_update_time_2455", secMillis)
                } else {
                    throw IllegalArgumentException("node is empty...")
                }
            } else {
                throw RuntimeException("parse str is empty")
            }
        }
    }
}
