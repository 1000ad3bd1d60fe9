/*
 * Holds one shared ConstantValue subclass instance, INSTANCE, built from the int 0.
 */
package json;

public final class ZeroIntValue extends ConstantValue {
    public static final ZeroIntValue INSTANCE = new ZeroIntValue(0);

    public ZeroIntValue(int value) {
        super(value);
    }
}
