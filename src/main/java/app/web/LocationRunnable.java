package app.web;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.location.LocationActivity;

/**
 * Runs on the location screen's UI thread: kind 0 shows the looked-up fields, any other kind the
 * failure (unless a result is shown).
 */
public final class LocationRunnable implements Runnable {
    public final LocationActivity activity;
    public final int kind;

    public LocationRunnable(LocationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            activity.statusView.setText(R.string.network_lookup_success);
            activity.ipView.setText(activity.getString(R.string.network_ip, activity.ip));
            activity.cityView.setText(activity.getString(R.string.network_city, activity.city));
            activity.countryView.setText(activity.getString(R.string.network_country, activity.countryCode));
            activity.regionView.setText(activity.getString(R.string.network_region, activity.region));
            activity.locationView.setText(activity.getString(R.string.network_lat_lng, activity.location));
        } else if (activity.ip == null) {
            // A failure does not hide the other look-up's result.
            activity.statusView.setText(R.string.network_lookup_failed);
        }
    }
}
