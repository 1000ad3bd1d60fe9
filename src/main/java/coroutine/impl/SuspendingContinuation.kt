/*
 * Uses the same two-step state machine as the restricted variant, but is built on ContinuationImpl
 * with an explicit CoroutineContext, so the block it starts can suspend under that context.
 */
package coroutine.impl

import app.lorrilia.DivUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendingContinuation(
    completion: Continuation<Any?>?,
    context: CoroutineContext,
    private val block: Function2<Any?, Continuation<Any?>, Any?>,
    private val receiver: Continuation<Any?>
) : ContinuationImpl(completion, context) {

    private var label = 0

    override fun invokeSuspend(result: Any): Any? {
        when (label) {
            0 -> {
                label = 1
                DivUtils.throwIfError(result)
                // Label is already 1 here, so the resume that follows a suspension of the block
                // lands in the return branch.
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                DivUtils.throwIfError(result)
                return result
            }
        }
        throw IllegalStateException("This coroutine had already completed")
    }
}
