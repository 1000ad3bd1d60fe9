package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.vpn.ConnState;
import app.vpn.VpnConnectManager;

public class BaseFragment extends Fragment {

    /**
     * True between onResume and onPause. onPause is final, so subclasses cannot skip clearing it.
     */
    public boolean resumed;

    /** Same as resumed, under the name the server pages read. */
    public boolean active;

    public BaseFragment() {
        new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        active = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        active = true;
    }

    /** Sets the connection engine's state (the screens' shortcut). */
    public static void setState(ConnState state) {
        VpnConnectManager.getInstance().setConnState(state);
    }
}
