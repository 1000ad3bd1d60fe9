/*
 * Holds the constant NONE, set to zero by the static initializer.
 */
package app.util.constants;

import java.util.ArrayList;

public abstract class CollectionsConstants {
    public static final int NONE;

    static {
        NONE = 0;
        new ArrayList();
    }
}
