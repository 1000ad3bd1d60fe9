/*
 * Chooses the lookup URLs and runs two lookups in turn on the IO dispatcher: the ipinfo fetch
 * first, then the ip-api loader. When the VPN is connected and the current state has a node, that
 * node's host fills the per-host templates.
 */
package app.network

import android.text.TextUtils
import connection.ConnectionStateHolder
import app.vpn.VpnConnectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocationUrlTask(private val viewModel: LocationViewModel) {

    suspend fun run() {
        var host: String? = null
        if (VpnConnectManager.isConnected()) {
            ConnectionStateHolder.current().run {
                node?.let { server -> host = server.host }
            }
        }
        val urlIpinfoFinal = if (TextUtils.isEmpty(host)) viewModel.ipInfoUrl else String.format(viewModel.ipInfoUrlTemplate, host)
        withContext(Dispatchers.IO) {
            IpInfoFetcher(urlIpinfoFinal, viewModel).run()
        }
        val urlIpapiFinal = if (TextUtils.isEmpty(host)) viewModel.ipApiUrl else String.format(viewModel.ipApiUrlTemplate, host)
        withContext(Dispatchers.IO) {
            IpLocationLoader(urlIpapiFinal, viewModel, null).invoke(this, null)
        }
    }
}
