/*
 * Tracks which views belong to each lifecycle owner, adding one shared observer to an owner's
 * lifecycle the first time any of its views registers.
 */
package app.ui.lifecycle;

import app.kotlin.support.Unit;

import collections.ArrayUtils;

import java.util.HashMap;
import java.util.Set;

import scopes.ScopeHolder;

public final class LifecycleRegistry {
    public final ScopeHolder scope;
    public final HashMap observers;
    /**
     * Guards observers; register reads and writes the map only while holding it.
     */
    public final Object lock = new Object();
    public final androidx.savedstate.internal.a_2 observer = new androidx.savedstate.internal.a_2(this, 1);

    public LifecycleRegistry(ScopeHolder scope) {
        this.scope = scope;
        this.observers = new HashMap();
    }

    /**
     * Returns Unit for a new owner, or for a known owner whether the view was newly added, so a
     * duplicate view gives false.
     */
    public final Object register(androidx.lifecycle.LifecycleOwner owner, DivView view) {
        Object result;
        synchronized (this.lock) {
            if (this.observers.containsKey(owner)) {
                Set set = (Set) this.observers.get(owner);
                result = set != null ? Boolean.valueOf(set.add(view)) : null;
            } else {
                this.observers.put(owner, ArrayUtils.toMutableSet(new DivView[]{view}));
                owner.getLifecycle().addObserver(this.observer);
                result = Unit.INSTANCE;
            }
        }
        return result;
    }
}
