/*
 * Drives a suspending block as a two-step restricted coroutine: step one starts the block with the
 * stored receiver, and step two returns the value it was resumed with.
 */
package coroutine.impl

import app.lorrilia.DivUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

internal class ReceiverContinuation(
    completion: Continuation<Any?>?,
    private val receiver: Continuation<Any?>,
    private val block: Function2<Any?, Continuation<Any?>, Any?>
) : RestrictedContinuationImpl(completion) {

    private var label = 0

    override fun invokeSuspend(result: Any): Any? {
        when (label) {
            0 -> {
                label = 1
                DivUtils.throwIfError(result)
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                DivUtils.throwIfError(result)
                return result
            }
        }
        // Reached once label is 2, so a third invokeSuspend call fails.
        throw IllegalStateException("This coroutine had already completed")
    }
}
