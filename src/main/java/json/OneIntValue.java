/*
 * Exposes one shared ConstantValue subclass instance, INSTANCE, constructed from the int 1.
 */
package json;

public final class OneIntValue extends ConstantValue {
    public static final OneIntValue INSTANCE = new OneIntValue(1);

    public OneIntValue(int value) {
        super(value);
    }
}
