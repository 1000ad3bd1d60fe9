package app.node.sync

import android.os.Handler
import android.os.Looper
import app.log.LogBuffer
import com.mirarex.vpn.allconnect.bean.InitResponse
import com.mirarex.vpn.allconnect.event.AppEvent
import connection.ConnectionStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Starts the config refresh and settles its result. */
class NodeLoader private constructor() {

    @Volatile
    var job: Job? = null

    /** One refresh at a time. */
    fun load() {
        val running = job
        if (running != null && running.isActive) return
        job = CoroutineScope(Dispatchers.IO).launch { refreshDomains() }
    }

    /**
     * A success applies the config; a failure keeps the config in use (stored or default), so the
     * lists stay filled. Either way the lists are told to reload.
     */
    fun onLoadResult(success: Boolean, config: InitResponse?) {
        LogBuffer.appendLine("mgr load result success = $success")
        // Loaders answer on IO threads; the lists are read and told on the main thread.
        Handler(Looper.getMainLooper()).post {
            val holder = ConnectionStateHolder.getInstance()
            if (config != null && (success || holder.initResponse == null)) {
                holder.applyConfig(config)
            }
            EventBus.getDefault().post(AppEvent(AppEvent.EVENT_PING_FINISH))
        }
    }

    companion object {
        private val instance = NodeLoader()

        @JvmStatic
        fun getInstance(): NodeLoader = instance
    }
}
