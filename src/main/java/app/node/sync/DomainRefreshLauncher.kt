/*
 * Builds one request per configured API and runs them all concurrently, then fires the
 * DomainSwitch success callback if any succeeded. With an empty API list it returns at once.
 * Otherwise, on the IO dispatcher, it starts a key refresh on Main without waiting for it, loads
 * country codes, encodes the query once, builds and dedups the requests, and awaits every
 * AsyncApiLoader. DomainSwitch.hasSuccess is read only after all loaders finish.
 */
package app.node.sync

import android.text.TextUtils
import app.api.ApiManager
import app.request.ApiRequest
import app.core.CountryCodes
import app.log.LogBuffer
import util.AppContext
import com.mirarex.vpn.tls.TlsPlusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal suspend fun refreshDomains() {
    if (ApiManager.getApiList().isEmpty()) return
    withContext(Dispatchers.IO) {
        try {
            // A fresh scope makes this job independent of withContext, so refreshDomains never
            // waits for it and the try catches only launch-time errors, not failures inside
            // refresh.
            CoroutineScope(Dispatchers.Main).launch { KeyRefreshSuspend().refresh() }
        } catch (exp: Exception) {
        }
        CountryCodes.load()
        val apiList = mutableListOf<ApiRequest>()
        try {
            val plain = ApiManager.buildParams()
            // The query is built once and shared by every API URL; UTF-8 URL-encoding lets it sit
            // in a query string.
            val encodedQuery = URLEncoder.encode(TlsPlusManager.d(AppContext.getApp(), plain), StandardCharsets.UTF_8.name())
            val requests = mutableListOf<ApiRequest>()
            ApiManager.getApiList().forEach {
                val apiUrl = ApiManager.buildUrl(it, encodedQuery)
                // Entries with an empty API string or an empty built URL are skipped.
                if (!TextUtils.isEmpty(apiUrl) && !TextUtils.isEmpty(it)) {
                    val request = ApiRequest().also { req ->
                        req.url = apiUrl
                        req.api = it
                    }
                    requests.add(request)
                }
            }
            // apiList is filled only after all requests are built, so an exception anywhere above
            // leaves it empty and no loader runs.
            requests.forEach {
                if (!apiList.contains(it)) {
                    apiList.add(it)
                }
            }
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
        LogBuffer.appendLine("mgr domain async api list = $apiList")
        // Each loader is a child of the withContext scope, so one throwing cancels its siblings
        // and the exception leaves refreshDomains.
        val deferredList = apiList.map {
            async { AsyncApiLoader(it).load() }
        }
        val result = deferredList.awaitAll()
        LogBuffer.appendLine("mgr domain has success = ${DomainSwitch.hasSuccess}, result = ${result.size}")
        if (DomainSwitch.hasSuccess) {
            DomainSwitch.onSuccess.invoke()
        }
    }
}
