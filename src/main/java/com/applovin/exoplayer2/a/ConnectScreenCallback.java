package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bridazo.booster.fast.speedy.phone.smooth.mode.ModeView;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.connect.ConnectFragment;
import app.vpn.ConnState;
import app.vpn.VpnConnectManager;

/**
 * Callbacks of the connect screen, chosen by kind. 20: a click in the connect-mode row.
 * 22: Home gets the server list's result; after a new choice the server row is refreshed and
 * the connection starts, or, while connected, restarts once the old one has stopped.
 */
public final class ConnectScreenCallback implements BaseQuickAdapter.OnItemClickListener, ActivityResultCallback<ActivityResult> {

    public final Object target;
    public final int kind;

    public ConnectScreenCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (kind == 20) {
            ModeView.onModeItemClick((ModeView) target, adapter, position);
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind != 22 || result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        ConnectFragment fragment = ((HomeActivity) target).homeFragment;
        if (fragment == null) {
            return;
        }
        fragment.refreshServer();
        ConnState state = VpnConnectManager.getConnState();
        if (state == ConnState.DISABLED) {
            fragment.requestVpnPermission();
        } else if (state == ConnState.CONNECTED) {
            // onStateChange connects again once the state is back at DISABLED.
            fragment.setPendingConnect(true);
            VpnConnectManager.stopService();
        }
    }
}
