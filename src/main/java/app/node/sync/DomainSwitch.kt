package app.node.sync

import connection.ConnectionStateHolder

/** After a config refresh in which an API answered, the app switches to the new config. */
object DomainSwitch {

    @Volatile
    @JvmStatic
    var hasSuccess: Boolean = false

    @JvmStatic
    val onSuccess: () -> Unit = {
        hasSuccess = false
        NodeLoader.getInstance().onLoadResult(true, ConnectionStateHolder.getInstance().getCurrentConfig())
    }
}
