/*
 * A closed range of chars built on CharProgression. All empty ranges are equal and hash to -1.
 * EMPTY is empty because its start, 1, is above its end, 0.
 */
package range

class CharRange(override val start: Char, override val endInclusive: Char) :
    CharProgression(start, endInclusive), ClosedRange<Char> {

    override fun equals(other: Any?): Boolean {
        return other is CharRange && (isEmpty() && other.isEmpty() || start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // For 'a'..'c' this is 31*97+99 = 3106.
        return if (isEmpty()) -1 else 31 * start.code + endInclusive.code
    }

    override fun toString(): String {
        return "$start..$endInclusive"
    }

    companion object {
        /**
        An empty range of values of type Char.
         */
        val EMPTY = CharRange(1.toChar(), 0.toChar())
    }
}
