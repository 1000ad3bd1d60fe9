package text.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * A span that sets a letter spacing to the text style.
 *
 * @property letterSpacing The letter spacing to assign to the inscription.
 */
class LetterSpacingSpan(private val letterSpacing: Float) : MetricAffectingSpan() {

  override fun updateDrawState(paint: TextPaint) {
    paint.letterSpacing = letterSpacing
  }

  override fun updateMeasureState(paint: TextPaint) {
    paint.letterSpacing = letterSpacing
  }
}
