/*
 * A value computed on demand, with a check for whether it exists yet.
 */
package app.kotlin.support;

public interface Lazy {
    Object getValue();
    boolean isInitialized();
}
