package handlers;

import android.app.Activity;
import android.view.View;

import tracking.AppTracker;

/**
 * The failed-refresh screen's retry button (0) asks AppTracker to refresh again; its success view
 * (1) closes the screen.
 */
public final class RefreshRetryClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public RefreshRetryClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            AppTracker.getInstance().refresh();
        } else {
            activity.finish();
        }
    }
}
