/*
 * Exercises ConnectDialog: star choice and the ok button, the cancel button with its listener, and
 * the daily rate-show counter. Results are read from the dialog's fields, the application's
 * started activities and shared preferences.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bridazo.booster.fast.speedy.phone.smooth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dialogbase.DialogListener;

/** The rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDialogTest {

    // Four or five stars record the good rating and open the store page; fewer only close the dialog.
    @Test
    public void goodRatingOpensStoreAndIsRecorded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectDialog dialog = new ConnectDialog(activity);
        dialog.show();
        // Ok stays disabled until a star is picked.
        assertFalse(dialog.okButton.isEnabled());

        // Star children are zero-based, so index 1 is two stars and sets state 2.
        dialog.starView.getChildAt(1).performClick();
        assertEquals(2, dialog.state);
        dialog.okButton.performClick();
        // Below four stars ok only closes the dialog: no activity starts and no good rating is
        // saved.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertFalse(com.bumptech.glide.AppHelpers.prefs().getBoolean("has_rate_good_key", false));

        dialog = new ConnectDialog(activity);
        dialog.show();
        // Index 4 is the fifth star.
        dialog.starView.getChildAt(4).performClick();
        dialog.okButton.performClick();
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries this app's package.
        assertTrue(store.getDataString().contains(activity.getPackageName()));
        assertTrue(com.bumptech.glide.AppHelpers.prefs().getBoolean("has_rate_good_key", false));
        assertFalse(dialog.isShowing());
    }

    // Later cancels, and the listener hears of it.
    @Test
    public void laterCancelsAndTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectDialog dialog = new ConnectDialog(activity);
        // A one-element array lets the anonymous listener report back.
        final boolean[] cancelled = new boolean[1];
        dialog.listener = new DialogListener() {
            @Override
            public void onCancelled() {
                cancelled[0] = true;
            }
        };
        dialog.show();
        dialog.findViewById(R.id.action_cancel_btn).performClick();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());
    }

    // A rate show a day or more after the last one resets the daily count.
    @Test
    public void rateShowAfterADayResetsTheDailyCount() {
        // 25 hours is 90,000,000 ms, more than one day of 86,400,000 ms, so the next recorded show
        // resets the stored count of 3.
        com.bumptech.glide.AppHelpers.prefs().edit().putLong("last_show_time_key", System.currentTimeMillis() - 25 * 3600_000L)
                .putInt("today_rate_show_times_key", 3).commit();
        app.lorrilia.DivUtils.recordRateShow();
        // After the reset the count reads 0.
        assertEquals(0, com.bumptech.glide.AppHelpers.prefs().getInt("today_rate_show_times_key", -1));
    }
}
