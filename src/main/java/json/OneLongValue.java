/*
 * Provides a single shared INSTANCE of this ConstantValue subclass, constructed with the int 1.
 */
package json;

public final class OneLongValue extends ConstantValue {
    public static final OneLongValue INSTANCE = new OneLongValue(1);

    public OneLongValue(int value) {
        super(value);
    }
}
