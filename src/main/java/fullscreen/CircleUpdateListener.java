package fullscreen;

import android.animation.ValueAnimator;

import com.bridazo.booster.fast.speedy.phone.ads.view.CircleProgressView;

/** Moves the countdown ring and shows the seconds left (the animated value is in ms). */
public final class CircleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircleProgressView view;

    public CircleUpdateListener(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int millis = (Integer) animation.getAnimatedValue();
        view.setText(String.valueOf((millis + 999) / 1000));
        view.setProgress(millis);
    }
}
