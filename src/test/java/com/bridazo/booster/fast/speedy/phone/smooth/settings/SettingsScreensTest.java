/*
 * Robolectric tests for the notification-permission screen's two steps, the runtime-permission
 * helper screen, the about screen and the Telegram help banner. The permission screen first asks
 * for POST_NOTIFICATIONS unless it is already granted, then asks the system for the
 * battery-optimization exemption and counts each time it does so in Prefs. The banner reads its
 * link from Prefs when it is constructed.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.bridazo.booster.fast.speedy.phone.base.tg.TgHelpView;
import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.permission.NotificationPermissionActivity;
import com.mirarex.vpn.base.helper.PermissionUtils$PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import device.DeviceIds;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    // With notifications allowed, the battery step asks the system for the exemption and counts the tip.
    @Test
    public void permissionScreenAsksTheSystemAndCountsTheTip() {
        // Granting before the screen is built lets Next skip the runtime request and go straight
        // to the battery step.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationPermissionActivity activity = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();
        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The exemption screen is started for a result, so the intent comes from the for-result
        // queue.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, asked.getAction());
        // The request names this app through a "package:" data URI.
        assertEquals("package:" + activity.getPackageName(), asked.getDataString());
        // Each Next click adds one to the tip count: 1 after the first click, 2 after the second.
        assertEquals(1, Prefs.getInt("pref_key_battery_tips_count_356", 0));
        activity.findViewById(R.id.iv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Prefs.getInt("pref_key_battery_tips_count_356", 0));
    }

    // Next asks for the notification permission; a denial still goes on to the battery step.
    @Test
    public void permissionScreenAsksForNotifications() {
        NotificationPermissionActivity activity = Robolectric.buildActivity(NotificationPermissionActivity.class).setup().get();
        activity.findViewById(R.id.iv_next).performClick();
        // Robolectric records the permission request and shows no dialog, so the test reads the
        // request back from the shadow.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The denial is sent back with the request's own code, which the screen needs to match the
        // result to its request.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    // The runtime-permission screen closes at once and requests nothing.
    @Test
    public void permissionActivityFinishesAtOnce() {
        PermissionUtils$PermissionActivity activity = Robolectric.buildActivity(PermissionUtils$PermissionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    // The about button copies the user id to the clipboard; close closes the screen.
    @Test
    public void aboutCopiesTheUserId() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_copy_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the device UUID itself, taken from the clip's first item.
        assertEquals(DeviceIds.getUuid(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(about.getString(R.string.debug_copy_success), ShadowToast.getTextOfLatestToast());
        about.findViewById(R.id.about_close).performClick();
        assertTrue(about.isFinishing());
    }

    // The Telegram banner shows only with a stored link, and a tap opens it.
    @Test
    public void tgHelpViewShowsAndOpensTheStoredLink() {
        Application app = ApplicationProvider.getApplicationContext();
        // With no stored link the banner is hidden.
        assertEquals(View.GONE, new TgHelpView(app).getVisibility());
        Prefs.putString("key_tg_url_246", "https://t.me/example");
        // The link is read in the constructor, so a new view is needed after storing it.
        TgHelpView view = new TgHelpView(app);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.getChildAt(0).performClick();
        // The banner starts the browser intent from the application context, so the intent is read
        // from the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://t.me/example", opened.getDataString());
    }
}
