package handlers;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;

import callback.AdCallback;

/**
 * Back on the report screen: the screen closes once the ad is over (closed, or completed, which
 * the ad core also reports when no ad could be shown).
 */
public class ReportBackAdCallback implements AdCallback {
    public final ReportActivity activity;

    public ReportBackAdCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
        activity.finish();
    }

    @Override
    public final void onAdCompleted() {
        activity.finish();
    }
}
