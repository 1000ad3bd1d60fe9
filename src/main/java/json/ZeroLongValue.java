/*
 * Exposes one shared INSTANCE of this ConstantValue subclass, constructed with the int 0.
 */
package json;

public final class ZeroLongValue extends ConstantValue {
    public static final ZeroLongValue INSTANCE = new ZeroLongValue(0);

    public ZeroLongValue(int value) {
        super(value);
    }
}
