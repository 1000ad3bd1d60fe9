package app.node.sync

import okhttp3.Call
import okhttp3.Response

/**
 * Cancels the dispatched call when the waiting coroutine is cancelled.
 */
internal class CancelOnFailure(
    private val call: Call,
) : Function1<Throwable?, Unit> {
    /**
     * Errors from cancel are swallowed so the cancellation handler itself never throws.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (e: Throwable) {
        }
    }
}

/**
 * Closes the given response when invoked.
 */
internal class CloseOnCancel(
    private val response: Response,
) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) {
        response.close()
    }
}
