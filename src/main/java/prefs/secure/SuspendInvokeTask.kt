/*
 * Runs SuspendInvokeBlock on Dispatchers.IO and passes its result to callback once withContext has
 * switched back to the caller's context. As in LoadPrefsTask, create builds a fresh copy bound to
 * the given completion, and invoke starts it at once.
 */
package prefs.secure

import app.lorrilia.DivUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SuspendInvokeTask(
    private val repository: Function0<Any?>,
    private val callback: Function1<Any?, Unit>,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return SuspendInvokeTask(repository, callback, completion as Continuation<Unit>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SuspendInvokeTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        var result = result
        when (label) {
            0 -> {
                DivUtils.throwIfError(result)
                this.label = 1
                // The result variable is reused: on a direct return it holds the block's value,
                // while on suspension the later resume delivers that value through branch 1.
                result = withContext(Dispatchers.IO, SuspendInvokeBlock(repository, null), this as Continuation<Any>)
                if (result === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> {
                DivUtils.throwIfError(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Shared by the direct and resumed paths, so callback sees the block's value either way.
        callback.invoke(result)
        return Unit
    }
}
