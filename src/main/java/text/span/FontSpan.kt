/*
 * Applies one of two paint changes, a typeface or a font feature settings string, chosen by which
 * constructor built the span.
 */
package text.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Span that sets either a typeface or font feature settings on the passed paint.
 */
class FontSpan : MetricAffectingSpan {

    /**
     * Selects which paint property is written; value is cast to match.
     */
    private val kind: Int
    private val value: Any?

    constructor(typeface: Typeface?) : super() {
        kind = TYPEFACE
        value = typeface
    }

    constructor(settings: String) : super() {
        kind = FEATURE_SETTINGS
        value = settings
    }

    override fun updateDrawState(paint: TextPaint) {
        when (kind) {
            TYPEFACE -> paint.typeface = value as Typeface?
            FEATURE_SETTINGS -> paint.fontFeatureSettings = value as String?
        }
    }

    /**
     * Mirrors updateDrawState so text is measured with the same font it is drawn with.
     */
    override fun updateMeasureState(paint: TextPaint) {
        when (kind) {
            TYPEFACE -> paint.typeface = value as Typeface?
            FEATURE_SETTINGS -> paint.fontFeatureSettings = value as String?
        }
    }

    companion object {
        private const val TYPEFACE = 0
        private const val FEATURE_SETTINGS = 1
    }
}
