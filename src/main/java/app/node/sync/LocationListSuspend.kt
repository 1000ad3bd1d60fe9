/*
 * Starts one async delay measurement per free and VIP location in the caller's scope, waits for
 * all of them, logs the results, and then runs the location update on the main thread. A missing
 * location block or list adds nothing, so with no locations the update runs at once.
 */
package app.node.sync

import com.mirarex.vpn.allconnect.bean.InitResponse

import app.log.LogBuffer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

import java.util.ArrayList

/** Measures the delay of all free and VIP locations, then passes the response on the main thread. */
class LocationListSuspend(val initResponse: InitResponse) {

    /**
     * 启动协程
     */
    suspend fun load(scope: CoroutineScope) {
        val list = ArrayList<Deferred<Any?>>()
        initResponse.getLocation()?.getFree()
            ?.map { bean -> scope.async { FreeLocationSuspend(bean).load() } }
            ?.let { list.addAll(it) }
        initResponse.getLocation()?.getVip()
            ?.map { bean -> scope.async { VipLocationSuspend(bean).load() } }
            ?.let { list.addAll(it) }
        // If any measurement throws, awaitAll rethrows it, and the log and update below never run.
        val result = list.awaitAll()
        LogBuffer.appendLine("mgr delay result = $result")
        withContext(Dispatchers.Main) {
            LocationResultSuspend(initResponse).update()
        }
    }
}
