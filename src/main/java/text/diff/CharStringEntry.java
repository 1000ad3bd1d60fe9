/*
 * Immutable holder of two characters and a text, each set once by the constructor.
 */
package text.diff;

public final class CharStringEntry {
    public final char firstChar;
    public final char secondChar;
    public final String text;

    public CharStringEntry(char firstChar, char secondChar, String text) {
        this.firstChar = firstChar;
        this.text = text;
        this.secondChar = secondChar;
    }
}
