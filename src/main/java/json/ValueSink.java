/*
 * Output target with separate write methods for a single char, raw text, a string and a long
 * value.
 */
package json;

public interface ValueSink {

    public abstract void writeChar(char value);

    public abstract void writeRaw(String value);

    public abstract void writeString(String value);

    public abstract void writeLong(long value);
}
