/*
 * Opens one network screen from the HomeActivity service list, and mode picks the target: 0 the
 * DNS screen, 1 the report screen, 2 the location screen, and any other value the speed screen.
 */
package app.connect;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkDNSActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkLocationActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkReportActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkSpeedActivity;

/**
 * HomeActivity 首页网络服务列表所使用点击监听器的内置实现
 */
public final class NetworkMenuClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeActivity activity;

    public NetworkMenuClickListener(HomeActivity owner, int mode) {
        this.mode = mode;
        this.activity = owner;
    }

    @Override
    public final void onClick(View v) {
        // The HomeActivity serves as the Context both for building each Intent and for starting
        // it.
        Context context = this.activity;
        switch (mode) {
            case 0:
                context.startActivity(new Intent(context, NetworkDNSActivity.class));
                return;
            case 1:
                context.startActivity(new Intent(context, NetworkReportActivity.class));
                return;
            case 2:
                context.startActivity(new Intent(context, NetworkLocationActivity.class));
                return;
            default:
                // Every mode other than 0, 1 and 2 lands here, so an unexpected value still opens
                // NetworkSpeedActivity.
                context.startActivity(new Intent(context, NetworkSpeedActivity.class));
                return;
        }
    }
}
