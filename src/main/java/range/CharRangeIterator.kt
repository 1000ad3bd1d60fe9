/*
 * Steps from start toward end, upward for a positive step and downward otherwise. It stops only
 * when the current value equals end exactly, so end must be a whole number of steps from start.
 */
package range

class CharRangeIterator(start: Char, end: Char, private val step: Int) :
    Iterator<Char> {
    private val last: Char = end
    private var next = 0
    private var hasNext: Boolean

    init {
        hasNext = if (step > 0) start <= end else start >= end
        // An empty range sets next to last, so the first next() call throws.
        next = if (hasNext) start.code else last.code
    }

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun next(): Char {
        val value = next
        if (value == last.code) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}
