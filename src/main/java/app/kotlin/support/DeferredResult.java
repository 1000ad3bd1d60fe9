/*
 * Continuation with an empty coroutine context; resuming stores the given value in result and
 * clears delegate, without resuming anything else.
 */
package app.kotlin.support;

import json.ContinuationFrame;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class DeferredResult implements Continuation {
    public Object result;
    public Continuation delegate;
    public ContinuationFrame frame;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate = null;
        this.result = result;
    }
}
