/*
 * Adds one shared Holder constant, built with 0, to whatever BaseRegistry declares.
 */
package app.registry;

public interface ExtendedRegistry extends BaseRegistry {

    Holder EMPTY = new Holder(0);
}
