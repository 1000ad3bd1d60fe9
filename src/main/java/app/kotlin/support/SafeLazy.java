/*
 * Thread-safe lazy value: the first getValue runs the initializer and publishes its result by
 * compare-and-set on field c, so all callers get one value even if the initializer runs on several
 * threads at once.
 */
package app.kotlin.support;

import app.functions.Initializer;

public final class SafeLazy implements Lazy, java.io.Serializable {
    // Field name is looked up by VALUE_UPDATER.
    public volatile Object c;
    public volatile Initializer initializer;
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater VALUE_UPDATER = java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, java.lang.Object.class, "c");

    public SafeLazy(Initializer initializer) {
        this.initializer = initializer;
        this.c = Uninitialized.UNINITIALIZED;
    }

    @Override
    public final Object getValue() {
        Object obj = this.c;
        Uninitialized uninitialized = Uninitialized.UNINITIALIZED;
        if (obj != uninitialized) {
            return obj;
        }
        // A null initializer, cleared after a successful publish, skips straight to reading c.
        Initializer init = this.initializer;
        if (init != null) {
            Object newValue = init.invoke();
            do {
                java.util.concurrent.atomic.AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = VALUE_UPDATER;
                // Only the first thread to replace the sentinel wins; a losing thread leaves the
                // loop once c is no longer the sentinel and returns the winner's value.
                if (atomicReferenceFieldUpdater.compareAndSet(this, uninitialized, newValue)) {
                    // Cleared after publishing so the initializer and what it references can be
                    // collected.
                    this.initializer = null;
                    return newValue;
                }
            } while (atomicReferenceFieldUpdater.get(this) == uninitialized);
        }
        return this.c;
    }

    @Override
    public final boolean isInitialized() {
        return this.c != Uninitialized.UNINITIALIZED;
    }

    public final String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
