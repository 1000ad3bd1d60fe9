/*
 * One test of the report screen's problem-mail action: it sets a US current location, opens the
 * report with action_stop and fires ReportClickListener directly on the report_share view.
 * Attaching the log runs on an IO thread, so the test polls the main looper until the mail intent
 * is recorded. It then checks the recipient and a subject built from the same helpers, so it
 * matches whatever the device values are.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.core.CountryCodes;
import app.report.ReportClickListener;
import connection.ConnectionStateHolder;
import device.DeviceIds;
import util.ToastUtils;

@RunWith(RobolectricTestRunner.class)
public class ReportMailTest {

    // The problem-report button starts the rfc822 mail with the subject the code builds.
    @Test
    public void problemReportStartsTheMail() throws InterruptedException {
        LocationBean location = new LocationBean();
        location.setCountryCode("US");
        location.setLocationName("United States");
        ConnectionStateHolder.getInstance().setCurrentLocation(location);
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), ReportActivity.class).setAction("action_stop");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, open).setup().get();
        // Clears activities started during setup so the loop below reads only the mail.
        shadowOf(activity).clearNextStartedActivities();
        new ReportClickListener(activity, 6).onClick(activity.findViewById(R.id.report_share));
        // The log file is attached on an IO thread, then the mail starts on the main looper.
        Intent mail = null;
        // Up to 100 rounds, each sleeping 50 ms in real time and advancing the looper by one
        // second, give about 5 s of wall time. If no mail appears, mail stays null and the next
        // line fails the test.
        for (int i = 0; i < 100 && mail == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            mail = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("S2-" + CountryCodes.getCountry() + "-NotWork-" + ToastUtils.getAppVersionCode() + "-" + DeviceIds.getUuid(),
                mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nvc : " + ToastUtils.getAppVersionCode() + "\n"));
    }
}
