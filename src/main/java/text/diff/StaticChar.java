/*
 * Diff token that carries one character and is compared by value, so equality and hash depend only
 * on that character.
 */
package text.diff;

public final class StaticChar extends DiffToken {
    public final char character;

    public StaticChar(char character) {
        this.character = character;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticChar)) {
            return false;
        }
        return this.character == ((StaticChar) obj).character;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(this.character);
    }

    @Override
    public final String toString() {
        // Prints as Static(char=x) for the character x, with no quoting.
        return "Static(char=" + this.character + ")";
    }
}
