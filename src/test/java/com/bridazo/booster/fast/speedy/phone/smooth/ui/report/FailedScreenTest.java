/*
 * One test of the failed screen: its first tip opens the free server list, and a separate instance
 * shows that retry returns RESULT_OK and finishes.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.list.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailedScreenTest {

    // The failed screen's retry answers RESULT_OK and closes; its first tip opens the server list.
    @Test
    public void failedRetryReturnsOkAndTipOpensList() {
        FailedActivity activity = Robolectric.buildActivity(FailedActivity.class).setup().get();
        activity.findViewById(R.id.failed_tip_1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        // The list is opened with key_show_free_servers set, so only the free page shows.
        assertTrue(list.getBooleanExtra("key_show_free_servers", false));

        // A second instance keeps retry's result and finishing apart from the tip tap above.
        FailedActivity retry = Robolectric.buildActivity(FailedActivity.class).setup().get();
        retry.findViewById(R.id.failed_retry).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(retry).getResultCode());
        assertTrue(retry.isFinishing());
    }
}
