/*
 * Runnable that casts its stored target to the type that matches `kind` and runs one small UI
 * action on it. A target of the wrong type for its kind throws ClassCastException.
 */
package app.ui.runnable;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bridazo.booster.fast.speedy.phone.ads.view.MinHeightTextView;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.privacy.PrivacyActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.start.StartActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.rate.RateStarView;

import app.dialog.ConnectDialog;

public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds other than 0, 1, 2, 16 and 17 match no case and do nothing.
        switch (kind) {
            case 0:
                MinHeightTextView view = (MinHeightTextView) target;
                ViewParent parent = view.getParent();
                // A view with no ViewGroup parent, for example one that is detached, leaves
                // everything unchanged.
                if (!(parent instanceof ViewGroup)) {
                    return;
                }
                View group = (ViewGroup) parent;
                // Hide the container when it is shorter than the view's minimum height
                if (group.getHeight() < view.minHeight) {
                    group.setVisibility(View.GONE);
                }
                return;
            case 1:
                Activity activity = (PrivacyActivity) target;
                HomeActivity.start(activity);
                // Finishing after starting HomeActivity removes the privacy screen from the back
                // stack, so Back does not return to it.
                activity.finish();
                return;
            case 2:
                StartActivity startActivity = (StartActivity) target;
                // StartActivity.proceed(0L) runs only when canProceed is true; otherwise the task
                // does nothing.
                if (startActivity.canProceed) {
                    startActivity.proceed(0L);
                }
                return;
            case 16:
                ConnectDialog dialog = (ConnectDialog) target;
                // Re-applies the dialog's current state with the flag false; the state itself
                // stays the same.
                dialog.setState(dialog.state, false);
                return;
            case 17:
                RateStarView rateView = (RateStarView) target;
                // Re-applies the current rating with the flag false, so the rating value stays the
                // same.
                rateView.setRating(rateView.rating, false);
                return;
        }
    }
}
