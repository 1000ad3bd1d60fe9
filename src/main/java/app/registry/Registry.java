/*
 * Interface whose only member is a constant that refers to the Defaults singleton.
 */
package app.registry;

public interface Registry {
    Defaults DEFAULTS = Defaults.INSTANCE;
}
