package androidx.constraintlayout.core.utils;

import com.mirarex.vpn.allconnect.bean.LocationBean;

import java.util.Comparator;

/**
 * The app's own comparator (not ConstraintLayout's). Kinds 9 (VIP list) and 10 (free list): by
 * measured delay, fastest first.
 */
public final class DelayComparator implements Comparator<LocationBean> {

    public final int kind;

    public DelayComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(LocationBean a, LocationBean b) {
        return Long.compare(a.getDelay(), b.getDelay());
    }
}
