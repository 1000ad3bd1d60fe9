/*
 * Immutable value of three ints, start, added and removed; equality, hash and string form all use
 * all three.
 */
package text.diff;

public final class TextDiff {
    public final int start;
    public final int added;
    public final int removed;

    public TextDiff(int start, int added, int removed) {
        this.start = start;
        this.added = added;
        this.removed = removed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextDiff)) {
            return false;
        }
        TextDiff textDiff = (TextDiff) obj;
        // Fields are compared in the order start, added, removed, and the first mismatch returns
        // false, so TextDiff(1,2,3) equals only another TextDiff(1,2,3).
        if (this.start != textDiff.start) {
            return false;
        }
        if (this.added != textDiff.added) {
            return false;
        }
        return this.removed == textDiff.removed;
    }

    @Override
    public final int hashCode() {
        // The hash of start times 31, added and 31 go to a helper, and the hash of removed is
        // added to its result, so equal diffs hash alike.
        return Integer.hashCode(this.removed) + androidx.media3.datasource.cache.a_2.a(this.added, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TextDiff(start=");
        sb.append(this.start);
        sb.append(", added=");
        sb.append(this.added);
        sb.append(", removed=");
        return android.support.v4.media.a_2.m(sb, this.removed, ')');
    }
}
