/*
 * Enum whose single DISPOSED constant marks an AtomicReference slot as permanently disposed, plus
 * static helpers that dispose or install the resource held in such a slot with atomic operations.
 * Its own dispose does nothing, so the marker can sit in any slot typed for a DisposableResource.
 */
package disposable;

import checks.NullChecks;

import errors.ViolationException;

import java.util.concurrent.atomic.AtomicReference;

import plugins.ErrorHooks;

import reactive.DisposableResource;

public enum DisposableHelper implements DisposableResource {
    DISPOSED;

    public static void disposeReference(AtomicReference atomicReference) {
        DisposableResource disposable;
        DisposableResource disposable2 = (DisposableResource) atomicReference.get();
        // The plain get skips the swap when the slot is already disposed; getAndSet lets only one
        // caller take the previous occupant and dispose it, and a null occupant means nothing was
        // ever set.
        if (disposable2 != DISPOSED && (disposable = (DisposableResource) atomicReference.getAndSet(DISPOSED)) != DISPOSED && disposable != null) {
            disposable.dispose();
        }
    }

    public static void setOnce(AtomicReference atomicReference, DisposableResource disposable) {
        NullChecks.requireNonNull(disposable, "d is null");
        // Retries only while the slot is still null; once anything occupies it, the new resource
        // is disposed. If the occupant is DISPOSED nothing is reported, and any other occupant
        // raises a ViolationException through ErrorHooks.
        do {
            if (atomicReference.compareAndSet(null, disposable)) {
                return;
            }
        } while (atomicReference.get() == null);
        disposable.dispose();
        if (atomicReference.get() != DISPOSED) {
            ErrorHooks.onError(new ViolationException("Disposable already set!"));
        }
    }

    @Override
    public final void dispose() {
    }
}
