/*
 * Base screen for VPN state updates: the manager calls notifyStateChanged, which passes the call
 * to the subclass's onStateChanged. Registration in the manager's shared listener list follows the
 * activity lifecycle, with onCreate adding this activity and onDestroy removing it.
 */
package com.mirarex.vpn.allconnect.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.vpn.VpnConnectManager;
import vpn.VpnStateListener;

import com.mirarex.vpn.base.BaseActivity;

import java.util.ArrayList;

/**
 * Activity that stays in VpnConnectManager's stateListeners from onCreate to onDestroy, so manager
 * notifications reach onStateChanged while it is alive.
 */
public abstract class BaseStateActivity extends BaseActivity implements VpnStateListener {
    public BaseStateActivity(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    public final void notifyStateChanged() {
        onStateChanged();
    }

    public abstract void onStateChanged();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final VpnConnectManager manager = VpnConnectManager.getInstance();
        final ArrayList<VpnStateListener> stateListeners = manager.stateListeners;
        // The contains check keeps at most one entry for this activity. ArrayList.remove drops
        // only the first match, so a second entry would stay in the list after onDestroy.
        if (!stateListeners.contains(this)) {
            stateListeners.add(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VpnConnectManager.getInstance().stateListeners.remove(this);
    }
}
