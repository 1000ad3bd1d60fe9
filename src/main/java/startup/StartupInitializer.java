package startup;

import app.vpn.VpnConnectManager;

/**
 * Start-screen setup: brings up the VPN engine (its state receivers and the resync with a core
 * that may still be running) before any screen asks for the connection state.
 */
public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init() {
        VpnConnectManager.getInstance();
    }
}
