package vpn;

/** A screen told of each connection state change (VpnConnectManager.stateListeners). */
public interface VpnStateListener {
    void notifyStateChanged();
}
