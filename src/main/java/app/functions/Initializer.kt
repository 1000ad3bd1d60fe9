package app.functions

/** A deferred piece of work that yields a value when invoked. */
interface Initializer : () -> Any?
