/*
 * Error for unimplemented operations, with a default message or a caller-supplied one.
 */
package app.kotlin.support;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String message) {
        super(message);
    }
}
