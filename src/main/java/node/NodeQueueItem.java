/*
 * Turns a node list and a connect mode into a flat, ordered list of connection attempts, each
 * holding one protocol, the node and one port. build walks the nodes in order, picks each node's
 * protocol list from the mode, and asks ports for that protocol's port list, adding one immutable
 * item per non-null port. For example, in mode "AUTO" a node whose auto list is ["VProxy",
 * "SLProxy"], with VProxy ports [443, 8443] and SLProxy mapped to 9000, gives three items: VProxy
 * 443, VProxy 8443, SLProxy 9000.
 */
package node;

import com.mirarex.vpn.allconnect.bean.NodeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One connection attempt waiting in VpnConnectManager.pendingQueue: a node, a protocol and a port. */
public final class NodeQueueItem {

    public final String protocol;
    public final NodeBean bean;
    public final int port;

    public NodeQueueItem(String protocol, NodeBean bean, int port) {
        this.protocol = protocol;
        this.bean = bean;
        this.port = port;
    }

    /**
     * The attempts for the given nodes, in node order: in mode "AUTO" every protocol the node lists
     * under "auto", otherwise only the chosen protocol, one attempt per port the node offers for it.
     */
    public static List<NodeQueueItem> build(List<? extends NodeBean> nodes, String mode) {
        List<NodeQueueItem> items = new ArrayList<>();
        if (nodes == null) {
            return items;
        }
        for (NodeBean node : nodes) {
            // A null or empty mode counts as "AUTO". Any other mode is used as the only protocol,
            // even for a node that has no ports for it; ports then returns an empty list and that
            // node adds nothing.
            List<String> protocols = "AUTO".equals(mode) || mode == null || mode.isEmpty()
                    ? node.getAuto() : Collections.singletonList(mode);
            // A node with no auto list is skipped, and the nodes after it are still handled.
            if (protocols == null) {
                continue;
            }
            for (String protocol : protocols) {
                for (Integer port : ports(node, protocol)) {
                    // Null entries inside a node's port list are dropped rather than unboxed,
                    // which would throw.
                    if (port != null) {
                        items.add(new NodeQueueItem(protocol, node, port));
                    }
                }
            }
        }
        return items;
    }

    private static List<Integer> ports(NodeBean node, String protocol) {
        List<Integer> ports = null;
        // YProxy and Y2Proxy share one port list. SLProxy and SCProxy each look up a single port
        // in the sing-box map by protocol name. Any other name falls to default and gets no ports.
        switch (protocol) {
            case "YProxy":
            case "Y2Proxy":
                ports = node.getYproxyPort();
                break;
            case "NProxy":
                ports = node.getNproxyPort();
                break;
            case "TProxy":
                ports = node.getTproxyPort();
                break;
            case "VProxy":
                ports = node.getVproxyPort();
                break;
            case "V3Proxy":
                ports = node.getV3proxyPort();
                break;
            case "V4Proxy":
                ports = node.getV4proxyPort();
                break;
            case "V5Proxy":
                ports = node.getV5proxyPort();
                break;
            case "SLProxy":
            case "SCProxy":
                Integer port = node.getSingboxPortMap().get(protocol);
                ports = port == null ? null : Collections.singletonList(port);
                break;
            default:
                break;
        }
        // Never returns null, so build can loop over the result directly.
        return ports == null ? Collections.<Integer>emptyList() : ports;
    }

    @Override
    public String toString() {
        // A null bean prints host and server as "null" instead of throwing.
        return "NodeQueueItem{protocol='" + protocol + "', host='" + (bean == null ? null : bean.getHost())
                + "', port=" + port + ", server=" + (bean == null ? null : bean.getServerId()) + "}";
    }
}
