/*
 * Runs a VPN connection attempt down one of two paths, a proxy path or a BoxService path, and
 * tracks its state on the main looper. connectNext polls pendingQueue and hands the node to
 * connectProxy or connectBox. Each of those starts a 24-second countdown, saves the node details
 * into fields and MMKV, and sets state to CONNECTING. checkConnectTimeout then settles a CONNECTED
 * state, queues another attempt in proxy mode, or calls onConnectFailed. The saved fields feed
 * reportConnectResult and reportDisconnect, and handleMessage keeps the traffic monitor's
 * once-a-second refresh going. One shared instance comes from the companion's getInstance.
 */
package app.vpn

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.mirarex.vpn.allconnect.bean.NodeBean
import com.mirarex.vpn.allconnect.event.AppEvent
import com.mirarex.vpn.base.report.param.DisConnParam
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import com.yandex.mobile.ads.impl.ProxyStartTask

import io.nekohasekai.sfa.bg.BoxService
import io.nekohasekai.sfa.bg.ReceiverCompat
import io.nekohasekai.sfa.logger.BoxLogHelper

import app.lorrilia.DivUtils
import app.callbacks2.DelayedTask
import app.callbacks2.PostTask
import app.log.LogBuffer
import util.AppContext
import utils.TimeUtils
import util.ToastUtils
import callback.ResultCallback
import prefs.secure.EncryptedPrefs
import prefs.secure.RemoteConfigHelper
import connection.ConnectionStateHolder
import traffic.TrafficMonitor
import node.NodeQueueItem
import report.DisconnectReporter
import org.greenrobot.eventbus.EventBus
import prefs.Prefs
import vpn.VpnStateListener

import java.util.ArrayList
import java.util.LinkedList

import kotlin.math.abs

/**
 * Implements Handler.Callback, so messages sent to its own main-looper handler without a Runnable
 * arrive in handleMessage.
 */
class VpnConnectManager(context: Context) : Handler.Callback {

    /**
     * Written together with state by setConnState, so both always hold the last value set there.
     */
    @JvmField var connState: ConnState? = null
    /**
     * Wall-clock time when the last countdown started; startCountdown sets it and nothing in the
     * shown code reads it.
     */
    @JvmField var countdownStart: Long = 0L
    /**
     * Start time of the current attempt. Both report methods send it as the create time and use it
     * to work out the connect duration.
     */
    @JvmField var connectTime: Long = 0L
    @JvmField var sessionId: Long = 0L
    /**
     * connectBox sets this to false at the start of each box attempt; the proxy flag below works
     * the same way for connectProxy.
     */
    @JvmField var boxSessionEnded: Boolean = false
    @JvmField var proxySessionEnded: Boolean = false
    /**
     * Report gates that are read and then cleared, so each report goes out at most once per time
     * the flag is set true.
     */
    @JvmField var canReportDisconnect: Boolean = false
    @JvmField var canReportConnect: Boolean = false
    @JvmField var connectTimedOut: Boolean = false
    /**
     * Mode flags set when connectBox or connectProxy starts. checkConnectTimeout clears both
     * before it retries or gives up.
     */
    @JvmField var boxMode: Boolean = false
    @JvmField var proxyMode: Boolean = false

    @JvmField var protocol: String? = null
    @JvmField var serverId: String? = null
    @JvmField var connIp: String? = null
    @JvmField var connPort: String? = null
    @JvmField var countryName: String? = null

    // Flags the older screens set and read (Home, Start, server list, connect button).
    @JvmField var needStop: Boolean = false
    @JvmField var autoConnect: Boolean = false
    @JvmField var blacked: Boolean = false
    @JvmField var ignoreSelection: Boolean = false
    @JvmField var isSwitching: Boolean = false
    @JvmField var needIpInfo: Boolean = false

    @JvmField val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Starts at DISABLED. getConnState puts it back to DISABLED whenever it is found null.
     */
    @JvmField var state: ConnState? = ConnState.DISABLED
    /**
     * Counts retries. Each queued retry in checkConnectTimeout adds one, and the count is sent as
     * the conn index in connect reports.
     */
    @JvmField var connIndex: Int = 0
    /**
     * Nodes waiting to be tried. checkConnectTimeout only peeks to see whether one exists;
     * connectNext polls and removes it.
     */
    @JvmField val pendingQueue = LinkedList<NodeQueueItem>()
    @JvmField val stateListeners = ArrayList<VpnStateListener>()

    /**
     * startCountdown posts this task 24000 ms after it is called, and cancelCountdown removes it.
     */
    @JvmField val timeoutTask = ConnectTask(this, 1)
    /**
     * Each receiver is registered in init for its own action: reset for "com.vpn.reset.state",
     * update for "action_update_uproxy_state", box for "box_update_state".
     */
    @JvmField val resetReceiver = StateReceiver(this, 0)
    @JvmField val proxyTask = ConnectTask(this, 2)
    @JvmField val updateReceiver = StateReceiver(this, 1)
    @JvmField val boxReceiver = StateReceiver(this, 2)

    @JvmField val context: Context
    @JvmField val resultCallback: ResultCallback

    init {
        // Keeps the application context, which lives as long as the process and can hold receivers
        // for the manager's whole lifetime.
        this.context = context.getApplicationContext()
        try {
            // The monitor starts out stopped, so handleMessage will not re-arm the 9202 loop until
            // something clears this flag.
            TrafficMonitor.getInstance().stopped = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.resultCallback = ResultCallback(11)
        val trafficMonitor = TrafficMonitor.getInstance()
        trafficMonitor.handler = handler
        // Ties the monitor to this handler and message code. handleMessage matches on this same
        // code to reschedule the refresh.
        trafficMonitor.msgWhat = 9202
        handler.postDelayed(DelayedTask(3), 1200L)
        // On API 33 and later, registration goes through the ReceiverCompat helpers; older
        // versions call Context.registerReceiver directly.
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerUproxyStateReceiver(this.context, this.updateReceiver, IntentFilter("action_update_uproxy_state"))
        } else {
            this.context.registerReceiver(this.updateReceiver, IntentFilter("action_update_uproxy_state"))
        }
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerResetStateReceiver(this.context, this.resetReceiver, IntentFilter("com.vpn.reset.state"))
        } else {
            this.context.registerReceiver(this.resetReceiver, IntentFilter("com.vpn.reset.state"))
        }
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerBoxStateReceiver(this.context, this.boxReceiver, IntentFilter("box_update_state"))
        } else {
            this.context.registerReceiver(this.boxReceiver, IntentFilter("box_update_state"))
        }
    }

    fun startCountdown() {
        // Calls cancelCountdown first, so calling this twice leaves only one pending timeoutTask
        // and restarts the 24-second window.
        this.connectTimedOut = false
        cancelCountdown()
        this.countdownStart = System.currentTimeMillis()
        this.handler.postDelayed(this.timeoutTask, 24000L)
        LogBuffer.appendLine("cam-connect countdown start connect countdown...")
    }

    fun onConnectFailed() {
        cancelCountdown()
        // Keeps a running count of failures in encrypted prefs; a missing entry counts as 0, so
        // the first failure stores 1.
        EncryptedPrefs.putInt("pref_connect_failed_count", EncryptedPrefs.getInt("pref_connect_failed_count", 0) + 1)
        ConnectionStateHolder.getInstance().useProxyMode = false
        ConnectionStateHolder.getInstance().setConnecting(false)
        LogBuffer.appendLine("cam-fail send conn fail event")
        // The failure event goes out only after the connecting flags are cleared, so anyone
        // handling it sees a settled, non-connecting state.
        EventBus.getDefault().post(AppEvent(AppEvent.EVENT_CONNECT_FAILED))
    }

    /**
     * Three cases. CONNECTED ends the countdown and clears the connecting flags. DISABLED while
     * still connecting or timed out either retries or fails. Any other state, such as CONNECTING
     * or SELECTING, does nothing.
     */
    fun checkConnectTimeout() {
        val isConnecting = ConnectionStateHolder.getInstance().connecting
        LogBuffer.appendLine("cam-connection status = ${this.state} is connecting = $isConnecting conn timeout = ${this.connectTimedOut}")
        if (this.state == ConnState.CONNECTED) {
            cancelCountdown()
            ConnectionStateHolder.getInstance().useProxyMode = false
            ConnectionStateHolder.getInstance().setConnecting(false)
        } else if (this.state == ConnState.DISABLED && (isConnecting || this.connectTimedOut)) {
            this.connectTimedOut = false
            this.proxyMode = false
            this.boxMode = false
            cancelCountdown()
            val useProxyMode = ConnectionStateHolder.getInstance().useProxyMode
            val next = this.pendingQueue.peek()
            LogBuffer.appendLine("cam-auto next connect mode = $useProxyMode cur index = ${this.connIndex}")
            // Try the next queued node instead of failing right away
            if (useProxyMode && next != null) {
                // Example: connIndex goes from 0 to 1, state becomes SELECTING, and
                // ConnectTask(this, 3) runs 2000 ms later. The queued node stays in place, because
                // peek did not remove it.
                this.connIndex++
                setConnState(ConnState.SELECTING)
                this.handler.postDelayed(ConnectTask(this, 3), 2000L)
            } else {
                // Reached when proxy mode is off or the queue is empty, so there is nothing left
                // to try.
                onConnectFailed()
            }
        }
    }

    fun cancelCountdown() {
        this.handler.removeCallbacks(this.timeoutTask)
        LogBuffer.appendLine("cam-connect countdown remove connect countdown...")
    }

    /**
     * The result is sent as "1" or "0". A failure is always reported. A success is reported only
     * while canReportConnect is true, and the flag is cleared so repeat successes are dropped. Any
     * exception is printed and swallowed.
     */
    fun reportConnectResult(errorCode: Int, errorMsg: String?, isSuccess: Boolean) {
        try {
            val connParam = ConnectionStateHolder.getInstance().createConnParam()
            connParam.setServerId(this.serverId)
            connParam.setConnIP(this.connIp)
            connParam.setConnPort(this.connPort)
            connParam.setConnCountryName(this.countryName)
            connParam.setConnProtocol(this.protocol)
            connParam.setConnResult(if (isSuccess) "1" else "0")
            connParam.setConnIndex(this.connIndex.toString())
            connParam.setCreateTime(this.connectTime.toString())
            // abs keeps the reported duration non-negative even if connectTime is later than the
            // current time.
            val connectDuration = abs(TimeUtils.elapsedUnits(1000, this.connectTime))
            connParam.setConnDuration(connectDuration.toString())
            connParam.setErrorMsg(ConnectionStateHolder.formatError(errorMsg))
            connParam.setErrorCode(errorCode.toString())
            connParam.setSessionId(this.sessionId.toString())
            if (!isSuccess) {
                DivUtils.reportConnectEvent(connParam)
                return
            }
            LogBuffer.appendLine("cam-report mud connect can report = ${this.canReportConnect}")
            if (this.canReportConnect) {
                this.canReportConnect = false
                DivUtils.reportConnectEvent(connParam)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posted Runnables never reach this method, because Handler runs a message's own callback
     * before the Callback. Returning false lets Handler.handleMessage run afterward as well.
     */
    override fun handleMessage(message: Message): Boolean {
        try {
            // Keeps the traffic monitor ticking once a second while it runs
            if (message.what == 9202) {
                val trafficMonitor = TrafficMonitor.getInstance()
                val handler = trafficMonitor.handler
                if (handler != null && !trafficMonitor.stopped) {
                    // The next tick is scheduled before refresh, so the loop keeps going once a
                    // second until stopped is set or the monitor loses its handler.
                    handler.sendEmptyMessageDelayed(trafficMonitor.msgWhat, 1000L)
                    trafficMonitor.refresh()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Same as reportConnectResult, except that an empty protocol field is first filled from the
     * value connectProxy saved under key_current_connect_protocol_2455.
     */
    fun reportConnectResultWithProtocol(errorCode: Int, errorMsg: String?, isSuccess: Boolean) {
        try {
            val connParam = ConnectionStateHolder.getInstance().createConnParam()
            connParam.setServerId(this.serverId)
            connParam.setConnIP(this.connIp)
            connParam.setConnPort(this.connPort)
            connParam.setConnCountryName(this.countryName)
            if (TextUtils.isEmpty(this.protocol)) {
                this.protocol = EncryptedPrefs.getString("key_current_connect_protocol_2455")
            }
            connParam.setConnProtocol(this.protocol)
            connParam.setConnResult(if (isSuccess) "1" else "0")
            connParam.setConnIndex(this.connIndex.toString())
            connParam.setCreateTime(this.connectTime.toString())
            val connectDuration = abs(TimeUtils.elapsedUnits(1000, this.connectTime))
            connParam.setConnDuration(connectDuration.toString())
            connParam.setErrorMsg(ConnectionStateHolder.formatError(errorMsg))
            connParam.setErrorCode(errorCode.toString())
            connParam.setSessionId(this.sessionId.toString())
            if (!isSuccess) {
                DivUtils.reportConnectEvent(connParam)
                return
            }
            LogBuffer.appendLine("cam-report mud connect can report = ${this.canReportConnect}")
            if (this.canReportConnect) {
                this.canReportConnect = false
                DivUtils.reportConnectEvent(connParam)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends a report only if canReportDisconnect is true and the session duration is above 0. The
     * flag is cleared as soon as it is seen true, even when the duration then rules the report
     * out.
     */
    fun reportDisconnect() {
        try {
            val duration = ConnectionStateHolder.getInstance().getDuration()
            LogBuffer.appendLine("cam-report disconnect duration = $duration can report = ${this.canReportDisconnect}")
            if (this.canReportDisconnect) {
                this.canReportDisconnect = false
                if (duration > 0) {
                    val connParam = ConnectionStateHolder.getInstance().createConnParam()
                    if (connParam != null) {
                        val disParam = DisConnParam.createFromConnectParam(connParam)
                        val trafficMonitor = TrafficMonitor.getInstance()
                        // Bytes for this session are the totals minus the base. Example: rxTotal
                        // 5000 with base 6000 gives -1000, which is clamped to 0.
                        val rxBytes = trafficMonitor.rxTotal - trafficMonitor.rxBase()
                        val finalRx = if (rxBytes < 0) 0L else rxBytes
                        val txBytes = trafficMonitor.txTotal - trafficMonitor.txBase()
                        val finalTx = if (txBytes < 0) 0L else txBytes
                        disParam.setTxBytes(finalTx.toString())
                        disParam.setRxBytes(finalRx.toString())
                        disParam.setConnDuration(duration.toString())
                        disParam.setSessionId(this.sessionId.toString())
                        val jsonStr = JSON.toJSONString(disParam)
                        LogBuffer.appendLine("report conn ev dis = $jsonStr")
                        try {
                            // A failure in the reporter is caught here, so it cannot skip anything
                            // after it. The outer try covers the steps that build the report.
                            DisconnectReporter(jsonStr, "disconnect").report()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Can be called from any thread, but the listener work is posted to the main-looper handler,
     * so it always runs there after this returns.
     */
    fun setConnState(newState: ConnState?) {
        LogBuffer.appendLine("cam-set conn state = $newState")
        this.connState = newState
        this.state = newState
        // state changes immediately; the listeners and the AppEvent follow later on the main
        // looper through the handler.
        val runnable = androidx.media3.datasource.VpnStateNotifier(this, 9)
        this.handler.post(PostTask(28, this, runnable))
    }

    /**
     * The countdown and start time are set first. The node's country name and code go into MMKV.
     * The config for this key is saved under key_cur_box_config before BoxService.start() is
     * called.
     */
    fun connectBox(nodeBean: NodeBean, key: String) {
        startCountdown()
        this.connectTime = System.currentTimeMillis()
        EncryptedPrefs.putBoolean2("key_ps", nodeBean.getProxySelf() == 1)
        this.boxMode = true
        this.boxSessionEnded = false
        this.protocol = key
        setConnState(ConnState.CONNECTING)
        ConnectionStateHolder.getInstance().setConnecting(true)
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext())).encode("key_current_connect_country_name_2455", nodeBean.getLocationName())
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext())).encode("key_current_connect_country_code_2455", nodeBean.getCountry())
        // If the node has no config for this key, value stays null and null is what gets saved
        // under key_cur_box_config.
        var value = nodeBean.getProtocolConfigMap().get(key) as String?
        BoxLogHelper.clearLastBoxLog()
        if (value != null) {
            // Points the config's "box.log" path at BoxLogHelper's cache path. The previous log is
            // cleared just before this.
            value = value.replace("box.log", BoxLogHelper.getBoxLogCachePath())
        }
        LogBuffer.appendLine("cam box mode = $key")
        this.serverId = nodeBean.getServerId()
        this.countryName = nodeBean.getLocationName()
        this.connIp = nodeBean.getHost()
        try {
            // If the port map has no entry for the key, the string template produces "null". If
            // the lookup throws, the previous connPort is kept.
            this.connPort = "${nodeBean.getSingboxPortMap().get(key)}"
            LogBuffer.appendLine("cam box server = ${this.connIp} port = ${this.connPort}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext())).encode("key_cur_box_config", value)
        BoxService.start()
    }

    /**
     * Example: a queued "SLProxy" item goes to connectBox, "VProxy" goes to connectProxy, and any
     * other protocol, or an empty queue, ends in onConnectFailed. The item is polled before the
     * checks, so a rejected item is still removed from the queue.
     */
    fun connectNext() {
        val item = this.pendingQueue.poll()
        if (item != null) {
            val key = item.protocol
            if (TextUtils.equals(key, "YProxy") || TextUtils.equals(key, "Y2Proxy") || TextUtils.equals(key, "NProxy") || TextUtils.equals(key, "TProxy") || TextUtils.equals(key, "VProxy") || TextUtils.equals(key, "V3Proxy") || TextUtils.equals(key, "V4Proxy") || TextUtils.equals(key, "V5Proxy")) {
                LogBuffer.appendLine("cam-proxy start connection bean = $item")
                val nodeBean = item.bean
                // Sets the current node before the connect starts, so the shared holder reflects
                // the node being tried.
                ConnectionStateHolder.getInstance().currentNode = nodeBean
                connectProxy(key, nodeBean, item.port)
                return
            }
        }
        if (item != null) {
            val key = item.protocol
            if (TextUtils.equals(key, "SLProxy") || TextUtils.equals(key, "SCProxy")) {
                LogBuffer.appendLine("cam-box start connection bean = $item")
                val nodeBean = item.bean
                ConnectionStateHolder.getInstance().currentNode = nodeBean
                connectBox(nodeBean, key)
                return
            }
        }
        LogBuffer.appendLine("cam-no conn failed")
        onConnectFailed()
    }

    /**
     * Unlike connectBox, this saves the protocol to encrypted prefs, and it writes getAlisaName to
     * MMKV while the countryName field takes getLocationName.
     */
    fun connectProxy(protocol: String, nodeBean: NodeBean, port: Int) {
        startCountdown()
        this.connectTime = System.currentTimeMillis()
        EncryptedPrefs.putBoolean2("key_ps", nodeBean.getProxySelf() == 1)
        this.proxyMode = true
        this.proxySessionEnded = false
        this.protocol = protocol
        EncryptedPrefs.putString("key_current_connect_protocol_2455", protocol)
        setConnState(ConnState.CONNECTING)
        ConnectionStateHolder.getInstance().setConnecting(true)
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext())).encode("key_current_connect_country_name_2455", nodeBean.getAlisaName())
        MMKV.mmkvWithID(TlsPlusManager.getDataKey(AppContext.getContext())).encode("key_current_connect_country_code_2455", nodeBean.getCountry())
        val host = nodeBean.getHost()
        val portStr = "$port"
        this.serverId = nodeBean.getServerId()
        this.connIp = host
        this.connPort = portStr
        this.countryName = nodeBean.getLocationName()
        var key: String?
        var mode: Int
        if (TextUtils.equals(protocol, "TProxy")) {
            key = nodeBean.getTproxyKey()
            mode = nodeBean.getTproxyMode()
        } else if (TextUtils.equals(protocol, "VProxy")) {
            key = nodeBean.getVproxyKey()
            mode = nodeBean.getVproxyMode()
        } else if (TextUtils.equals(protocol, "V3Proxy")) {
            key = nodeBean.getV3proxyKey()
            mode = nodeBean.getV3proxyMode()
        } else if (TextUtils.equals(protocol, "V4Proxy")) {
            key = nodeBean.getV4proxyKey()
            mode = nodeBean.getV4proxyMode()
        } else if (TextUtils.equals(protocol, "V5Proxy")) {
            key = nodeBean.getV5proxyKey()
            mode = nodeBean.getV5proxyMode()
        } else if (TextUtils.equals(protocol, "NProxy")) {
            key = nodeBean.getNproxyKey()
            mode = nodeBean.getNproxyMode()
        } else {
            key = nodeBean.getYproxyKey()
            mode = nodeBean.getYproxyMode()
        }
        // Uses the hard-coded default when the remote "uproxy_dns" value is empty or reading it
        // throws.
        var dns = "10.179.21.6"
        try {
            dns = RemoteConfigHelper.getRemoteConfig().getString("uproxy_dns")
            if (dns.length <= 0) {
                dns = "10.179.21.6"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The proxy start runs 1000 ms later on the main looper, after state has already moved to
        // CONNECTING.
        this.handler.postDelayed(ProxyStartTask(this, host, portStr, mode, key, dns), 1000L)
    }

    /** The protocols the config offers under the given connect mode, empty when none. */
    fun getModes(mode: String?): ArrayList<String> {
        val protocols = ConnectionStateHolder.getInstance().getConfig()?.getProtocols()
        // Returns a new ArrayList copy, so callers can change the list without touching the
        // config. A missing config or mode gives an empty list.
        return ArrayList(protocols?.get(mode) ?: emptyList())
    }

    /** The protocol picked on Home's mode row, "AUTO" when none. */
    fun getSelectedMode(): String = Prefs.getString(Prefs.KEY_CONNECT_MODE, "AUTO")

    fun sendStopBroadcast() {
        // setPackage keeps the stop broadcast inside the package that ToastUtils reports.
        val intent = Intent("com.vpn.stop").setPackage(ToastUtils.getAppPackage())
        this.context.sendBroadcast(intent)
    }

    companion object {
        @JvmField
        var instance: VpnConnectManager? = null

        @JvmStatic
        fun getConnState(): ConnState {
                // Repairs a null state to DISABLED, so callers of this method never see null.
                if (getInstance().state == null) {
                    getInstance().state = ConnState.DISABLED
                }
                return getInstance().state!!
            }

        @JvmStatic
        fun getInstance(): VpnConnectManager {
            // Created lazily on first use from AppContext's application context, and the same
            // instance is returned after that.
            if (instance == null) {
                val applicationContext = AppContext.getContext().applicationContext
                if (instance == null) {
                    instance = VpnConnectManager(applicationContext)
                }
            }
            return instance!!
        }

        @JvmStatic
        fun isConnected(): Boolean = getConnState() == ConnState.CONNECTED

        @JvmStatic
        fun stopService() {
            val manager = getInstance()
            ConnectionStateHolder.getInstance().setConnecting(false)
            LogBuffer.appendLine("cam-stop box")
            BoxService.stop()
            manager.sendStopBroadcast()
        }
    }
}
