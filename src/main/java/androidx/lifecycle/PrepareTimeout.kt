package androidx.lifecycle

/** The app's own value (no lifecycle code): how long a BackgroundTask may prepare, in seconds. */
class PrepareTimeout(val seconds: Int)
