/*
 * Robolectric tests for the debug screen and three log screens. The debug tests change widgets and
 * read the resulting values back through Prefs, then build a second screen to see the saved values
 * loaded. The log tests check tab counts, tab labels and the opening page, which depends on
 * VpnConnectManager.protocol at the moment a screen is built. The last test checks that lines in
 * LogBuffer appear in the log viewer.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.bridazo.booster.fast.speedy.phone.all.R;
import com.bridazo.booster.fast.speedy.phone.all.debug.DebugInfoActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.log.LogBuffer;
import app.vpn.VpnConnectManager;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class DebugAndLogScreensTest {

    // Each debug switch and field writes the pref the code names.
    @Test
    public void debugSwitchesAndFieldsWriteTheirPrefs() {
        // setup() attaches the listeners first; each setChecked or setText then fires them at
        // once, so the prefs can be read straight after without idling.
        DebugInfoActivity activity = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        ((SwitchCompat) activity.findViewById(R.id.unblockSwitch)).setChecked(true);
        ((SwitchCompat) activity.findViewById(R.id.enableShowAdsCacheStatusSwitch)).setChecked(true);
        ((SwitchCompat) activity.findViewById(R.id.enableTestPangleAd)).setChecked(true);
        ((EditText) activity.findViewById(R.id.etShowMsgInterval)).setText("15");
        ((EditText) activity.findViewById(R.id.etFixIP)).setText("10.0.0.2");
        ((SwitchCompat) activity.findViewById(R.id.enableFixIP)).setChecked(true);
        assertTrue(Prefs.getBoolean("key_unblock_ban", false));
        assertTrue(Prefs.getBoolean("key_long_press_show_ads_status", false));
        assertTrue(Prefs.getBoolean(activity.getString(R.string.pref_enable_test_pangle_ad), false));
        // This getInt overload takes the default first and the key second, the reverse of
        // getBoolean's order.
        assertEquals(15, Prefs.getInt(0, "key_show_msg_interval_debug"));
        assertEquals("10.0.0.2", Prefs.getString("key_fix_ip", null));
        assertTrue(Prefs.getBoolean("key_enable_fix_ip", false));
        // A new screen starts from the saved values.
        DebugInfoActivity again = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.unblockSwitch)).isChecked());
        assertEquals("15", ((EditText) again.findViewById(R.id.etShowMsgInterval)).getText().toString());
    }

    // The reload resets the config cache time and shows progress; the clear button forgets the
    // last connect mode. The snapshot shows the cache time as hours, minutes and seconds ago.
    @Test
    public void debugActionsResetTheCacheTimeAndTheConnectMode() {
        // putLong takes the value first; a time two hours before now is what makes the snapshot
        // read "cachedHours = 2".
        Prefs.putLong(System.currentTimeMillis() - 2 * 3600 * 1000L, "key_ads_config_cache_time_246");
        Prefs.putString(Prefs.KEY_CONNECT_MODE, "auto");
        DebugInfoActivity activity = Robolectric.buildActivity(DebugInfoActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.tvLogs)).getText().toString().contains("cachedHours = 2"));
        // Taken before the click, so the fresh time the loader stores must be at least this value.
        long clicked = System.currentTimeMillis();
        activity.findViewById(R.id.btnForceUpdateAdsConfig).performClick();
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        // The old time is dropped (-1) and the loader thread then stores the fresh load time.
        long deadline = clicked + 5000;
        // Busy-waits up to 5 s on the loader's own thread; the reset value -1 is also below
        // clicked, so the loop keeps waiting through it.
        while (Prefs.getLong("key_ads_config_cache_time_246") < clicked && System.currentTimeMillis() < deadline) {
            Thread.yield();
        }
        assertTrue(Prefs.getLong("key_ads_config_cache_time_246") >= clicked);
        activity.findViewById(R.id.btnClearLastConnectMode).performClick();
        assertEquals(null, Prefs.getString(Prefs.KEY_CONNECT_MODE, null));
    }

    // The log screens show their tabs; the two-tab one opens on StrongSwan after IKEv2.
    @Test
    public void logScreensShowTheirTabs() {
        // Three screens share the name LoggerActivity, so each is written out with its full
        // package.
        ActivityController<com.mirarex.vpn.allconnect.logger.LoggerActivity> threeScreen =
                Robolectric.buildActivity(com.mirarex.vpn.allconnect.logger.LoggerActivity.class).setup();
        com.mirarex.vpn.allconnect.logger.LoggerActivity three = threeScreen.get();
        TabLayout tabs = three.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Proxy", tabs.getTabAt(2).getText().toString());
        // Each screen is destroyed before the next one is built, so only one is open at a time.
        threeScreen.destroy();

        // Set before building, because the two-tab screen chooses its opening page during setup;
        // with "IKEv2" that page is 1.
        VpnConnectManager.getInstance().protocol = "IKEv2";
        ActivityController<com.bridazo.booster.fast.speedy.phone.all.info.LoggerActivity> two =
                Robolectric.buildActivity(com.bridazo.booster.fast.speedy.phone.all.info.LoggerActivity.class).setup();
        assertEquals(1, ((ViewPager) two.get().findViewById(R.id.viewPager)).getCurrentItem());
        two.destroy();
        // With the protocol cleared, the other two-tab screen opens on page 0, while its second
        // tab is labelled StrongSwan.
        VpnConnectManager.getInstance().protocol = null;
        ActivityController<com.mirarex.vpn.allconnect.info.LoggerActivity> twin =
                Robolectric.buildActivity(com.mirarex.vpn.allconnect.info.LoggerActivity.class).setup();
        assertEquals(0, ((ViewPager) twin.get().findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("StrongSwan", ((TabLayout) twin.get().findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        twin.destroy();
    }

    // The log viewer shows the lines the log buffer holds.
    @Test
    public void logViewerShowsTheBufferLines() {
        LogBuffer.appendLine("tunnel up");
        ActivityController<com.mirarex.vpn.allconnect.logger.LoggerActivity> viewer =
                Robolectric.buildActivity(com.mirarex.vpn.allconnect.logger.LoggerActivity.class).setup();
        // The viewer fills its text from a posted update, so the looper is idled before tvLog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = viewer.get().findViewById(R.id.tvLog);
        assertTrue(shown.getText().toString().contains("tunnel up"));
        viewer.destroy();
    }
}
