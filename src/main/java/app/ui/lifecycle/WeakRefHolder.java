/*
 * Pairs a weak reference with an int kind tag; the referent may be collected.
 */
package app.ui.lifecycle;

import java.lang.ref.WeakReference;

public final class WeakRefHolder {
    public final WeakReference ref;
    public final int kind;

    public WeakRefHolder(int kind, WeakReference ref) {
        this.ref = ref;
        this.kind = kind;
    }
}
