package assets

import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import util.AppContext

/**
 * Copies the v2ray assets (the files at the root of the app's assets) into dir, skipping files
 * already there with the same size. Run as a coroutine block on the IO dispatcher.
 */
class AssetsInitTask(
    val dir: String
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        if (dir.isEmpty()) return Unit
        val assets = AppContext.getContext().assets
        val target = File(dir)
        target.mkdirs()
        for (name in assets.list("") ?: emptyArray()) {
            try {
                assets.open(name).use { input ->
                    val out = File(target, name)
                    if (out.exists() && out.length() == input.available().toLong()) return@use
                    out.outputStream().use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                // Sub-folders cannot be opened as files; they are not v2ray assets.
            }
        }
        return Unit
    }
}
