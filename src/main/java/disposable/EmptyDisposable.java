/*
 * Enum of two stateless constants that behave as a permanently empty fused queue: poll returns
 * null, isEmpty returns true, clear and dispose do nothing, and offer throws
 * UnsupportedOperationException.
 */
package disposable;

import queue.FusedQueue;

public enum EmptyDisposable implements FusedQueue {
    INSTANCE,
    NEVER;

    @Override
    public final int fusionMode() {
        return 2;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final Object poll() {
        return null;
    }
}
