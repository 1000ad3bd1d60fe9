/*
 * Coroutine exception handler, registered under the handlers key, that on API 26 and 27 passes an
 * uncaught coroutine exception to the thread class's pre-handler and on every other API level does
 * nothing. The pre-handler getter is found by reflection on first use, and the result, null when
 * the lookup fails, is cached in _preHandler.
 */
package app.coroutines.errors;

import android.os.Build;

import async.ExceptionHandler;
import async.ExceptionHandlers;

import coroutines.AbstractCoroutineContextElement;
import coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class AndroidUncaughtExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {
    /**
     * Starts as this, meaning not yet looked up, then holds the found Method or null; volatile so
     * other threads see the cached result.
     */
    private volatile Object _preHandler;

    public AndroidUncaughtExceptionHandler() {
        super(ExceptionHandlers.KEY);
        this._preHandler = this;
    }

    // On API 26-27 the exception is forwarded to the thread's pre-handler, looked up once by reflection.
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        Object invoked;
        int i = Build.VERSION.SDK_INT;
        if (26 <= i && i < 28) {
            Object obj = this._preHandler;
            Method method = null;
            if (obj != this) {
                method = (Method) obj;
            } else {
                // Any throwable during lookup leaves method null, and that null is cached as well,
                // so a failed lookup is not retried.
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                    // Only a public static getter is kept, because it is invoked below with a null
                    // receiver and no arguments.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable unused) {
                }
                this._preHandler = method;
            }
            if (method != null) {
                invoked = method.invoke(null, new Object[0]);
            } else {
                invoked = null;
            }
            // A return value that is not an UncaughtExceptionHandler, including null, leads to no
            // call.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = invoked instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) invoked : null;
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
