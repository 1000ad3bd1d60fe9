/*
 * Runs one call on a Tapjoy connect core. Mode 0 passes the core to TapjoyConnectCore.b, and any
 * other mode calls completeConnectCall on it.
 */
package tapjoy;

import com.tapjoy.TapjoyConnectCore;

public final class TapjoyConnectTask implements Runnable {
    public final TapjoyConnectCore core;
    public final int mode;

    public TapjoyConnectTask(TapjoyConnectCore tapjoyConnectCore, int mode) {
        this.mode = mode;
        this.core = tapjoyConnectCore;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                TapjoyConnectCore.b(this.core);
                return;
            }
            default: {
                this.core.completeConnectCall();
                return;
            }
        }
    }
}
