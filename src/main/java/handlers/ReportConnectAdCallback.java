package handlers;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;

/**
 * The report screen's connect item: after the ad the report closes, back to the connect screen
 * underneath, as back does.
 */
public final class ReportConnectAdCallback extends ReportBackAdCallback {

    public ReportConnectAdCallback(ReportActivity activity) {
        super(activity);
    }
}
