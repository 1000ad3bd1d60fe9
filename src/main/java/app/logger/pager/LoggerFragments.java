package app.logger.pager;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import logs.FragmentCache;
import logs.OpenVpnFragment;
import logs.ProxyLogFragment;
import logs.StrongSwanFragment;

/**
 * The pages of the three-tab log screen (OpenVpn, IKEv2, Proxy), held in the same cache as the
 * two-tab screens use, so position 0 and 1 are the same pages there.
 */
public final class LoggerFragments {

    public static final SparseArray<Fragment> fragments = FragmentCache.fragments;

    static {
        if (fragments.get(0) == null) {
            fragments.put(0, new OpenVpnFragment());
        }
        if (fragments.get(1) == null) {
            fragments.put(1, new StrongSwanFragment());
        }
        if (fragments.get(2) == null) {
            fragments.put(2, new ProxyLogFragment());
        }
    }

    private LoggerFragments() {
    }
}
