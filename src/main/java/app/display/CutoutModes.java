package app.display;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

/**
 * Helpers that touch window and text APIs which are only present on newer platform versions.
 */
public abstract class CutoutModes {

  /**
   * The cutout mode constants exist only on newer platform versions, so callers must check the
   * running version before calling either setter.
   */
  public static void setCutoutModeAlways(WindowManager.LayoutParams lp) {
    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
  }

  public static void setCutoutModeShortEdges(WindowManager.LayoutParams lp) {
    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
  }

  /**
   * Returns a new builder seeded with the given paint. Callers add any further settings before
   * building.
   */
  public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
    return new PrecomputedText.Params.Builder(textPaint);
  }
}
