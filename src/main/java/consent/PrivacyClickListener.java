package consent;

import android.view.View;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.privacy.PrivacyActivity;

import app.ui.runnable.TaskDispatcher;

/**
 * Clicks of the privacy screen. Kind 1 is Agree: the button is disabled, the progress shows, and
 * the screen moves on to Home (TaskDispatcher kind 1).
 */
public final class PrivacyClickListener implements View.OnClickListener {

    public final int kind;
    public final PrivacyActivity activity;

    public PrivacyClickListener(PrivacyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            activity.agreeButton.setEnabled(false);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.handler.post(new TaskDispatcher(activity, 1));
        }
    }
}
