/*
 * Singleton standing for no meaningful result; it prints as kotlin.Unit.
 */
package app.kotlin.support;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    public final String toString() {
        return "kotlin.Unit";
    }
}
