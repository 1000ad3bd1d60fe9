/*
 * Forwards each PixelCopy completion result, together with the stored callback and owner, to the
 * static y9_2.a method.
 */
package app.callbacks2

import android.view.PixelCopy
import com.inmobi.media.y9_2
import kotlin.jvm.internal.w_2

class PixelCopyListener(val callback: w_2, val owner: y9_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        y9_2.a(
            callback,
            owner,
            result
        )
    }
}
