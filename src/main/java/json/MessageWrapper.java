/*
 * SerialFormatException subtype that only passes its message string on to the parent constructor.
 */
package json;

import serial.SerialFormatException;

public final class MessageWrapper extends SerialFormatException {
    public MessageWrapper(String str) {
        super(str);
    }
}
