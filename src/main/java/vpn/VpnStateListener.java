package vpn;

/** A screen told of each connection state change (VpnConnectManager.unusedList). */
public interface VpnStateListener {
    void notifyStateChanged();
}
