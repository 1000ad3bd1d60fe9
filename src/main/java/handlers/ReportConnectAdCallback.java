package handlers;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;

import callback.AdCallback;

/**
 * The report screen's connect item: after the ad the report closes, back to the connect screen
 * underneath.
 */
public final class ReportConnectAdCallback implements AdCallback {
    public final ReportActivity activity;

    public ReportConnectAdCallback(ReportActivity activity) {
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
