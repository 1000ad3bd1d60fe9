package fullscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.ads.R;

/** At the end of the countdown the skip button reads "Skip" and closes the ad when tapped. */
public final class SkipAnimatorListener extends AnimatorListenerAdapter {
    public final TextView textView;
    public final SkipCallback callback;

    public SkipAnimatorListener(TextView textView, SkipCallback callback) {
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setText(R.string.ad_skip);
        textView.setOnClickListener(callback);
    }
}
