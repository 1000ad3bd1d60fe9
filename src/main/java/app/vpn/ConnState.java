package app.vpn;

/**
 * The connection state shown by the screens. The order matters: ConnectButton switches on the
 * ordinal (0 idle, 2 pulse, 4 connected, 5 idle).
 */
public enum ConnState {
    DISABLED,
    LOADING,
    CONNECTING,
    SELECTING,
    CONNECTED,
    DISCONNECTING
}
