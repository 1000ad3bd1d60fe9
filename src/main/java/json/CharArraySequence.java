/*
 * CharSequence view over a char array whose reported length is end, which starts as the whole
 * array and, being public and mutable, can be lowered to expose a prefix. charAt indexes the array
 * itself, while subSequence and toString cap their range at end.
 */
package json;

import text.CharArrayStrings;

public final class CharArraySequence implements CharSequence {

    public final char[] chars;

    public int end;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.end = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return chars[index];
    }

    @Override
    public final int length() {
        return end;
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        return CharArrayStrings.rangeToString(chars, startIndex, Math.min(endIndex, end));
    }

    @Override
    public final String toString() {
        return CharArrayStrings.rangeToString(chars, 0, Math.min(end, end));
    }
}
