/*
 * Collects the key API addresses from the API config held by NetworkHelper, fetches data keys from
 * all of them with the current user agent, and prints each outcome to standard output. Every
 * exception is printed and swallowed, so callers never see a failure.
 */
package app.node.sync

import com.mirarex.vpn.base.http.bean.ApiConfig

import app.network.NetworkHelper
import fetch.fetchDataKeys

import java.util.ArrayList

/** data key api */
class ApiKeyCheckSuspend() {

    suspend fun checkKeys() {
        try {
            val userAgent = NetworkHelper.getUserAgent()
            val keyApis: ArrayList<String> = ArrayList<String>()
            try {
                val apiConfig: ApiConfig? = NetworkHelper.getApiConfig()
                // A null config, a null list or an empty list leaves keyApis empty, and
                // fetchDataKeys is still called with that empty list.
                if (apiConfig != null && apiConfig.getKeyApiList() != null && !apiConfig.getKeyApiList()
                        .isEmpty()
                ) {
                    keyApis.addAll(apiConfig.getKeyApiList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null user agent throws here and lands in the outer catch, so nothing is fetched.
            val results = fetchDataKeys(keyApis, userAgent!!)
            // Results are paired with addresses by index, so this relies on one result per address
            // in the same order.
            results.forEachIndexed { i, result ->
                result.onSuccess {
                    println(
                        "data key success from " + keyApis[i] + ": " + it.take(
                            50
                        ) + "..."
                    )
                }
                result.onFailure {
                    println("data key failed from " + keyApis[i] + ": " + it.message)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
