/*
 * Single sentinel instance marking a lazy value that has not been computed.
 */
package app.kotlin.support;

public final class Uninitialized {
    public static final Uninitialized UNINITIALIZED = new Uninitialized();
}
