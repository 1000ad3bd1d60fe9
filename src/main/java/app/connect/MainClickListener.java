/*
 * Click handler for ConnectFragment views, chosen by mode. Modes 0, 1 and 2 all run the fragment's
 * connect-button handling. Any other mode asks the hosting HomeActivity to refresh servers. That
 * is allowed only while connected or disabled; in any other state the refresh_server_tip toast is
 * shown instead.
 */
package app.connect;

import android.view.View;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;

import io.nekohasekai.sfa.R;

import app.callbacks2.TaskRunnable;
import util.ToastUtils;
import app.vpn.ConnState;
import app.vpn.VpnConnectManager;

/**
 * ConnectFragment 内点击事件监听器的内置实现
 */
public final class MainClickListener implements View.OnClickListener {
    public final int mode;
    public final ConnectFragment owner;

    public MainClickListener(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConnectFragment connectFragment = this.owner;
        switch (this.mode) {
            case 0:
                connectFragment.onConnectButtonClick();
                return;
            case 1:
                connectFragment.onConnectButtonClick();
                return;
            case 2:
                connectFragment.onConnectButtonClick();
                return;
            default:
                // With no listener attached, the default branch does nothing.
                ConnectFragmentListener connectHost = connectFragment.listener;
                if (connectHost != null) {
                    // The host is cast to HomeActivity, so the default branch needs a HomeActivity
                    // host.
                    HomeActivity mainActivity = (HomeActivity) connectHost;
                    // Refresh goes ahead only in CONNECTED or DISABLED: the task with code 24 is
                    // posted on the activity's main handler after 200 ms.
                    if (VpnConnectManager.getConnState() == ConnState.CONNECTED || VpnConnectManager.getConnState() == ConnState.DISABLED) {
                        mainActivity.mainHandler.postDelayed(new TaskRunnable(mainActivity, 24), 200L);
                        return;
                    }
                    ToastUtils.showToast(mainActivity, R.string.refresh_server_tip);
                    return;
                }
                return;
        }
    }
}
