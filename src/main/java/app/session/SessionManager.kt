package app.session

/** Names of the per-install session counters. */
class SessionManager private constructor() {

    /** Counts the app's foreground starts. */
    val launchCountKey: String = "key_app_launch_count"

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
