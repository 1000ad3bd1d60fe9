/*
 * Singleton whose static value is a lazy value created through Analytics from
 * DefaultsFactory.INSTANCE when the class initializes.
 */
package app.registry;

import analytics.Analytics;
import app.kotlin.support.LazyValue;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    public static final LazyValue value = Analytics.createLazy(DefaultsFactory.INSTANCE);
}
