package app.node.model

import com.mirarex.vpn.allconnect.bean.NodeBean

/** The outcome of one node-API request. */
class NodeResult {
    var code: Int = -1
    var success: Boolean = false
    var content: String? = null
    var nodes: MutableList<NodeBean>? = null
}
