/*
 * Robolectric tests for the report screen after a connect or a stop, and for the failed-refresh
 * screen. openReport sets a US current location with a detail line, then opens the report with the
 * given action. AppTracker.failRefresh is a static switch that picks the refresh outcome; tearDown
 * clears it and the location so later tests start clean.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.vpn.VpnConnectManager;
import connection.ConnectionStateHolder;
import tracking.AppTracker;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest {

    @After
    public void tearDown() {
        // Static state outlives the test, so it is reset even when an assertion fails.
        AppTracker.failRefresh = false;
        ConnectionStateHolder.getInstance().setCurrentLocation(null);
    }

    private static ReportActivity openReport(String action) {
        LocationBean location = new LocationBean();
        location.setCountryCode("US");
        location.setLocationName("United States");
        location.setInfo("New York");
        ConnectionStateHolder.getInstance().setCurrentLocation(location);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReportActivity.class).setAction(action);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // After a connect, the report shows the current location and counts the connected time each second.
    @Test
    public void reportShowsLocationAndCountsTime() {
        // The duration reads the wall clock, so only hours and minutes are checked.
        VpnConnectManager.getInstance().connectTime = System.currentTimeMillis() - 3_720_000L;
        // 3,720,000 ms is 62 minutes, which formats as 01:02; the seconds depend on when the test
        // runs.
        ReportActivity activity = openReport("action_start");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("United States", text(activity, R.id.report_name));
        assertEquals("New York", text(activity, R.id.report_detail));
        assertEquals(activity.getString(R.string.report_title_connected), text(activity, R.id.report_title));
        assertTrue(text(activity, R.id.report_duration).startsWith("01:02:"));
        // Moving the start to two hours ago makes the next one-second tick show 02:00.
        VpnConnectManager.getInstance().connectTime = System.currentTimeMillis() - 7_200_000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(activity, R.id.report_duration).startsWith("02:00:"));
        // The third argument is the download total that the label shows.
        activity.onTrafficUpdate("1 KB/s", "2 KB/s", "3 MB", "4 MB");
        assertEquals(activity.getString(R.string.report_download_total, "3 MB"), text(activity, R.id.report_download));
    }

    // The share button starts the app's share chooser; back closes the report once the (absent) ad is over.
    @Test
    public void reportSharesAndClosesOnBack() {
        ReportActivity activity = openReport("action_stop");
        activity.findViewById(R.id.report_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + activity.getPackageName()));
        activity.onBackPressed();
        // Lets the posted close run after back is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    // Failed-refresh shows loading, then AppTracker's success (back allowed) or error (back blocked).
    @Test
    public void failedRefreshShowsLoadingThenResult() {
        // Only create() is called, and the looper is not drained yet, so the loading text and the
        // progress bar can be checked before the result arrives.
        FailedRefreshActivity ok = Robolectric.buildActivity(FailedRefreshActivity.class).create().get();
        assertEquals(ok.getString(R.string.refresh_loading), text(ok, R.id.refresh_message));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.progressBar).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ok.getString(R.string.refresh_success), text(ok, R.id.refresh_message));
        assertEquals(View.VISIBLE, ok.findViewById(R.id.refresh_success).getVisibility());
        assertEquals(View.GONE, ok.findViewById(R.id.progressBar).getVisibility());
        ok.onBackPressed();
        assertTrue(ok.isFinishing());

        // Switches the refresh to fail for the second screen.
        AppTracker.failRefresh = true;
        FailedRefreshActivity failed = Robolectric.buildActivity(FailedRefreshActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(failed.getString(R.string.refresh_error), text(failed, R.id.refresh_message));
        assertEquals(View.GONE, failed.findViewById(R.id.refresh_success).getVisibility());
        // While the error shows, back is ignored and the screen stays open.
        failed.onBackPressed();
        assertFalse(failed.isFinishing());
        // Three seconds of looper time let the close button appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.btnClose).getVisibility());
    }
}
