/*
 * Reacts to the whole app process entering and leaving the foreground. Registering on construction
 * makes the process lifecycle call onStart and onStop. On each start it runs main-thread tasks,
 * sends state broadcasts to the running proxy service, counts launches, and, unless already
 * connected, checks for a VPN before queuing public IP lookups and loading nodes. It restarts the
 * log flush loop if needed, and onStop cancels that loop. mainHandler posts the delayed tasks on
 * the main looper.
 */
package app.node.sync

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MainThreadTask
import androidx.lifecycle.ProcessLifecycleOwner

import java.net.NetworkInterface
import java.util.Collections
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.callbacks2.DelayedTask
import app.log.LogBuffer
import app.vpn.VpnConnectManager
import app.vpn.ConnState
import connection.ConnectionStateHolder
import util.AppContext
import util.AppInfo
import app.config.FeatureFlags
import app.network.NetworkHelper
import app.session.SessionManager
import prefs.secure.EncryptedPrefs
import callback.ResultCallback
import range.AppChecks

import okhttp3.OkHttpClient
import okhttp3.Request

class AppForegroundObserver : DefaultLifecycleObserver {
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Lifecycle.addObserver must be called on the main thread, so this object has to be
        // constructed there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        val startTask = MainThreadTask(21)
        // Each launch uses a new CoroutineScope that nothing cancels, so onStop does not stop this
        // task.
        CoroutineScope(Dispatchers.Main).launch { startTask() }
        val connected: Boolean = VpnConnectManager.isConnected()
        val serviceRunning: Boolean = AppChecks.isProxyServiceRunning(AppContext.get())
        val connState: ConnState = VpnConnectManager.getConnState()
        // True when the state is DISABLED while the proxy service still runs; like being connected,
        // it skips the IP lookup and node loading below.
        val disabledWithServiceRunning =
            connState === ConnState.DISABLED && serviceRunning
        val holder = ConnectionStateHolder.getInstance()
        // These are substring checks, so any proxy type that contains one of these names gets the
        // state-check broadcast, limited to this app's package.
        if ((holder.getProxyType().contains("YProxy") ||
                    holder.getProxyType().contains("Y2Proxy") ||
                    holder.getProxyType().contains("NProxy") ||
                    holder.getProxyType().contains("TProxy") ||
                    holder.getProxyType().contains("VProxy") ||
                    holder.getProxyType().contains("V3Proxy") ||
                    holder.getProxyType().contains("V4Proxy") ||
                    holder.getProxyType().contains("V5Proxy"))
        ) {
            val manager = VpnConnectManager.getInstance()
            val intent = Intent("com.vpn.check.state")
            intent.setPackage(AppInfo.getPackageName())
            manager.context.sendBroadcast(intent)
        }
        // A proxy type that matches both checks gets both broadcasts.
        if (holder.getProxyType().contains("SLProxy") || holder.getProxyType()
                .contains("SCProxy")
        ) {
            val manager = VpnConnectManager.getInstance()
            val intent = Intent("io.nekohasekai.sfa.RESET_STATE")
            intent.setPackage(AppInfo.getPackageName())
            manager.context.sendBroadcast(intent)
        }

        val session = SessionManager.getInstance()
        // A missing count reads as 0, so the first start stores 1.
        val launchCount = EncryptedPrefs.getInt(session.launchCountKey, 0) + 1
        EncryptedPrefs.putInt(session.launchCountKey, launchCount)

        // Runs one second later on the main thread.
        mainHandler.postDelayed(DelayedTask(4), 1000L)

        val syncTask = MainThreadTask(12)
        CoroutineScope(Dispatchers.Main).launch { syncTask() }

        // The IP lookup and node loading run only when neither connected nor
        // disabledWithServiceRunning holds.
        if (!connected && !disabledWithServiceRunning) {
            // Set even when the lookup below is skipped because a VPN is found.
            ConnectionStateHolder.getInstance().ipCheckStarted = true
            val context = AppContext.get()
            // Detect an active VPN interface or transport before looking up the IP info.
            var hasVpn = false
            val networkInterfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (networkInterface in networkInterfaces) {
                // tun0 and tun1 match in any letter case, ppp0 only exactly.
                if (networkInterface.getName()
                        .equals("tun0", ignoreCase = true) || networkInterface.getName()
                        .equals("tun1", ignoreCase = true) || networkInterface.getName() == "ppp0"
                ) {
                    hasVpn = true
                    break
                }
            }
            if (!hasVpn) {
                val cm: ConnectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: Network? = cm.getActiveNetwork()
                val caps = cm.getNetworkCapabilities(activeNetwork)
                if (caps != null) {
                    // With no active network the capabilities are null and hasVpn stays false.
                    hasVpn = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                }
            }
            // A detected VPN skips only the IP lookups; node loading below still runs.
            if (hasVpn) {
                LogBuffer.appendLine("load ip info abort...")
            } else {
                LogBuffer.appendLine("start load IpInfo...")
                val okHttpClient: OkHttpClient = NetworkHelper.getClient()
                // The first lookup is queued only when its flag is on, and the second always is.
                // Both are enqueued, so onStart does not wait for them.
                if (FeatureFlags.isIpApiEnabled()) {
                    okHttpClient.newCall(
                        Request.Builder()
                            .url("http://ip-api.com/json")
                            .build()
                    ).enqueue(ResultCallback(4))
                }
                okHttpClient.newCall(
                    Request.Builder()
                        .url("https://ipinfo.io/json")
                        .build()
                ).enqueue(ResultCallback(5))
            }
            // The stored flag chooses between loading nodes now and posting a task 1.5 seconds
            // later.
            if (EncryptedPrefs.getBoolean("l11lllllll", false)) {
                NodeLoader.getInstance().load()
            } else {
                mainHandler.postDelayed(DelayedTask(5), 1500L)
            }
        }
        val logJob = LogBuffer.job
        // Launches the loop only when there is no job or the last one has finished or been
        // cancelled, so repeated starts never run two loops.
        if (logJob == null || !logJob.isActive) {
            LogBuffer.job = CoroutineScope(Dispatchers.Main).launch { LogBuffer.flushLoop() }
        }
        // Adds a random 0 to 29 on each start. A missing value reads as 2000, so the first start
        // stores 2000 to 2029.
        val random = EncryptedPrefs.getInt("key_iap_last_show_count", 2000)
        EncryptedPrefs.putInt(
            "key_iap_last_show_count",
            Random().nextInt(30) + random
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        // A cancelled job is no longer active, so the next onStart launches a new loop.
        LogBuffer.job?.cancel()
    }
}
