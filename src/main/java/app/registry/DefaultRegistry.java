/*
 * Implements Registry without adding members, so it carries only the inherited DEFAULTS constant.
 */
package app.registry;

public final class DefaultRegistry implements Registry {
}
