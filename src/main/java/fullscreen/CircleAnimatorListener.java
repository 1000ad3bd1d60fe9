package fullscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bridazo.booster.fast.speedy.phone.ads.view.CircleProgressView;

/** At the end of the countdown the circle shows the close icon and closes the ad when tapped. */
public final class CircleAnimatorListener extends AnimatorListenerAdapter {
    public final CircleProgressView view;
    public final CircleCallback callback;

    public CircleAnimatorListener(CircleProgressView view, CircleCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setShowClose(true);
        view.setOnClickListener(callback);
    }
}
