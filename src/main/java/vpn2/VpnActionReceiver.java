/*
 * Broadcast receiver tied to a ProxyService, with kind choosing its role. Kind 0 handles the
 * "com.vpn.stop" action by shutting the service down. Any other kind answers "com.vpn.check.state"
 * by broadcasting "com.vpn.reset.state" carrying the service's connectedSuccess flag. In both
 * roles, a null intent or a missing or different action is ignored.
 */
package vpn2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.free.connect.ProxyService;

import util.ToastUtils;

public final class VpnActionReceiver extends BroadcastReceiver {

    public final int kind;

    public final ProxyService service;

    public VpnActionReceiver(ProxyService proxyService, int kind) {
        super();
        this.kind = kind;
        this.service = proxyService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                if (intent == null) {
                    return;
                }
                if (intent.getAction() == null || !"com.vpn.stop".equals(intent.getAction())) {
                    return;
                }
                ProxyService service = this.service;
                // Stops the proxy first, then the service and the VPN, and lastly leaves the
                // foreground with true, which also removes its notification.
                service.stopProxy();
                service.stopSelf();
                service.stopVpn();
                service.stopForeground(true);
                break;
            }
            default: {
                if (intent == null) {
                    return;
                }
                if (intent.getAction() == null || !"com.vpn.check.state".equals(intent.getAction())) {
                    return;
                }
                Intent reply = new Intent("com.vpn.reset.state");
                ProxyService service = this.service;
                // The reply carries connectedSuccess as the "connected" extra, and setPackage
                // restricts delivery to the package named by ToastUtils.appPackageName.
                service.sendBroadcast(reply.putExtra("connected", service.connectedSuccess).setPackage(ToastUtils.appPackageName()));
                return;
            }
        }
    }

}
