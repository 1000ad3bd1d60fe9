package app.node

import android.os.Handler
import android.os.Looper
import app.connect.ConnectFragment
import app.connect.ConnectStatusTask
import app.log.LogBuffer
import app.vpn.VpnConnectManager
import com.mirarex.vpn.allconnect.bean.NodeBean
import connection.ConnectionStateHolder
import node.NodeQueueItem

/**
 * The connect screen's node load result (kind 2): queue every node/protocol/port attempt for the
 * chosen connect mode and start the first; with nothing to try, move on to the next location
 * (ConnectStatusTask 0). The loader may answer off the main thread, so this runs on it.
 */
class NodesCallback(val fragment: ConnectFragment, val kind: Int) : (Boolean, List<NodeBean>) -> Unit {

    override fun invoke(success: Boolean, nodes: List<NodeBean>) {
        Handler(Looper.getMainLooper()).post {
            val manager = VpnConnectManager.getInstance()
            val items = NodeQueueItem.build(nodes, manager.getSelectedMode())
            LogBuffer.appendLine("req nodes done api = $success nodes = ${nodes.size} attempts = ${items.size}")
            if (items.isEmpty()) {
                fragment.handler.post(ConnectStatusTask(fragment, 0))
            } else {
                manager.pendingQueue.clear()
                manager.pendingQueue.addAll(items)
                manager.connIndex = 0
                ConnectionStateHolder.getInstance().useProxyMode = true
                manager.connectNext()
            }
        }
    }
}
