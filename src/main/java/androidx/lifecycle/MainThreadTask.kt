package androidx.lifecycle

import app.log.LogBuffer

/**
 * App tasks under this package name (no lifecycle code). The code keeps no body for kinds 21
 * (foreground start) and 12 (after the launch count), so each run is logged.
 */
class MainThreadTask(private val kind: Int) : () -> Unit {

    override fun invoke() {
        LogBuffer.appendLine("main thread task $kind")
    }
}
