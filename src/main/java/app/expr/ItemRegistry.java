/*
 * Holds one static, mutable list shared across the process; the class is abstract.
 */
package app.expr;

import java.util.ArrayList;

public abstract class ItemRegistry {

    public static final ArrayList registry = new ArrayList();
}
