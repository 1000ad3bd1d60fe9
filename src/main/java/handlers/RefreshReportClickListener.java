package handlers;

import android.app.Activity;
import android.view.View;

/**
 * The failed-refresh screen's first tip (0) and its main button (1), the views the failed screen
 * answers with RESULT_OK: the screen reports OK to its caller and closes.
 */
public final class RefreshReportClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int action;

    public RefreshReportClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
