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
        LocationActivity a = activity;
        if (kind == 0) {
            a.statusView.setText(R.string.network_lookup_success);
            a.ipView.setText(a.getString(R.string.network_ip, a.ip));
            a.cityView.setText(a.getString(R.string.network_city, a.city));
            a.countryView.setText(a.getString(R.string.network_country, a.countryCode));
            a.regionView.setText(a.getString(R.string.network_region, a.region));
            a.locationView.setText(a.getString(R.string.network_lat_lng, a.location));
        } else if (a.ip == null) {
            // A failure does not hide the other look-up's result.
            a.statusView.setText(R.string.network_lookup_failed);
        }
    }
}
