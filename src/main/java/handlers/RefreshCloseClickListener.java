package handlers;

import android.app.Activity;
import android.view.View;

/** The failed-refresh screen's second tip (0) and its close button (1): both close the screen. */
public final class RefreshCloseClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public RefreshCloseClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
