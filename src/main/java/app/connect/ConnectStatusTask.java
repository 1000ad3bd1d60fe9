/*
 * Runs one of three ConnectFragment updates, chosen by mode. Mode 0 fails over after a location
 * load failure. It marks the current location as failed, picks the first location not yet failed
 * and requests its nodes. It shows an error, disables the state and stops the VPN service when the
 * retry count has reached the location count or no candidate is left. Mode 1 re-enables the
 * connect button, and any other mode copies the current connection state into the fragment's
 * status views, falling back to DISABLED if that throws.
 */
package app.connect;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import io.nekohasekai.sfa.R;

import app.core.BaseFragment;
import connection.ConnectionStateHolder;
import app.log.LogBuffer;
import util.ToastUtils;
import app.vpn.ConnState;
import app.vpn.VpnConnectManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * - 加载失败时切换到下一个未尝试的位置，无可用位置时停止服务
 * - 启用连接按钮
 * - 刷新界面组件的连接状态
 */
public final class ConnectStatusTask implements Runnable {

    public final int mode;
    public final ConnectFragment owner;

    public ConnectStatusTask(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        ConnectFragment connectFragment = this.owner;
        switch (this.mode) {
            case 0:
                List locations = ConnectionStateHolder.getInstance().getLocations();
                LogBuffer.appendLine("free location size = " + locations.size() + ", fetch retry count = " + connectFragment.retryCount);
                // retryCount is only read here, never changed; once it is at least the number of
                // locations, failover stops at once. With 3 locations and retryCount 3, the code
                // after this block runs.
                if (connectFragment.retryCount < locations.size()) {
                    String locationId = ConnectionStateHolder.getInstance().getCurrentLocation().getLocationId();
                    LogBuffer.appendLine("current failed location id = " + locationId);
                    // failedLocationIds lives on the fragment, so each failed location stays excluded
                    // and the candidate set shrinks with every failure.
                    ArrayList excluded = connectFragment.failedLocationIds;
                    excluded.add(locationId);
                    // Example: locations A, B, C, failed ids already {A}, and B fails now; B is
                    // added, so candidates hold only C and C becomes current.
                    ArrayList candidates = new ArrayList();
                    Iterator iterator = locations.iterator();
                    while (iterator.hasNext()) {
                        LocationBean locationBean = (LocationBean) iterator.next();
                        if (!excluded.contains(locationBean.getLocationId())) {
                            candidates.add(locationBean);
                        }
                    }
                    if (!candidates.isEmpty()) {
                        // The first remaining candidate in list order becomes current, and
                        // requestNodes retries with it.
                        ConnectionStateHolder.getInstance().setCurrentLocation((LocationBean) candidates.get(0));
                        connectFragment.requestNodes();
                        return;
                    }
                    // Every location has failed, so this ends the same way as when retries are
                    // used up.
                    ToastUtils.showToast(connectFragment.getContext(), R.string.vpn_loading_error);
                    BaseFragment.setState(ConnState.DISABLED);
                    VpnConnectManager.stopService();
                    return;
                }
                ToastUtils.showToast(connectFragment.getContext(), R.string.vpn_loading_error);
                BaseFragment.setState(ConnState.DISABLED);
                VpnConnectManager.stopService();
                return;
            case 1:
                LogBuffer.appendLine("conn frg btn enable");
                connectFragment.connectButton.setEnabled(true);
                return;
            default:
                try {
                    // The ordinal call only probes connState; an exception here, such as from a
                    // null state, is sent to Crashlytics and the refresh below still runs.
                    VpnConnectManager.getInstance().connState.ordinal();
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                try {
                    ConnState connState = VpnConnectManager.getConnState();
                    connectFragment.modeAutoView.setConnectStatus(connState);
                    connectFragment.serverView.refresh();
                    connectFragment.connectButton.setState(connState);
                    connectFragment.statusView.setConnectStatus(connState);
                    connectFragment.timeView.setConnectStatus(connState);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    // The fallback forces DISABLED onto the views; serverView is not refreshed on
                    // this path.
                    connectFragment.modeAutoView.setConnectStatus(ConnState.DISABLED);
                    connectFragment.connectButton.setState(ConnState.DISABLED);
                    connectFragment.statusView.setConnectStatus(ConnState.DISABLED);
                    connectFragment.timeView.setConnectStatus(ConnState.DISABLED);
                    return;
                }
        }
    }
}
