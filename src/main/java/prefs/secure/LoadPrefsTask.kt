/*
 * A coroutine body that runs LoadPrefsBlock on Dispatchers.IO and completes with Unit, discarding
 * whatever the block returns. create copies the task onto a new completion, and invoke runs that
 * copy at once, so each launch gets its own label state.
 */
package prefs.secure

import app.lorrilia.DivUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadPrefsTask(
    private val repository: Function0<Any?>,
    continuation: Continuation<Unit>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return LoadPrefsTask(repository, continuation as Continuation<Unit>?)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as LoadPrefsTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any): Any {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                DivUtils.throwIfError(result)
                // Set before withContext so that a resume after suspension enters branch 1 and
                // finishes.
                label = 1
                if (withContext(Dispatchers.IO, LoadPrefsBlock(repository, null), this as Continuation<Any>) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> {
                DivUtils.throwIfError(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both when withContext returns directly and after the resumed branch 1.
        return Unit
    }
}
