package app.net

import app.node.sync.CloseOnCancel
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resumeWithException

/** Resumes a waiting coroutine with the call's response (closed if it was cancelled meanwhile) or its error. */
class ResponseCallback(private val continuation: CancellableContinuation<Response>) : Callback {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response, CloseOnCancel(response))
    }

    override fun onFailure(call: Call, e: IOException) {
        if (!continuation.isCancelled) {
            continuation.resumeWithException(e)
        }
    }
}
