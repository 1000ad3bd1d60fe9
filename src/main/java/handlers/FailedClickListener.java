package handlers;

import android.app.Activity;
import android.view.View;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.FailedActivity;

/**
 * The failed screen's clicks: 1 (retry) answers RESULT_OK, which the connect screen takes as a
 * retry, and closes; 0 (the first tip) opens the server list.
 */
public final class FailedClickListener implements View.OnClickListener {
    public final FailedActivity activity;
    public final int action;

    public FailedClickListener(FailedActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 1) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.openServerList();
        }
    }
}
