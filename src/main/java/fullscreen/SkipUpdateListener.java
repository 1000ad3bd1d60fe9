package fullscreen;

import android.animation.ValueAnimator;
import android.widget.TextView;

/** Shows the seconds left (the animated value is in ms) on the skip button. */
public final class SkipUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView textView;

    public SkipUpdateListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int millis = (Integer) animation.getAnimatedValue();
        textView.setText(String.valueOf((millis + 999) / 1000));
    }
}
