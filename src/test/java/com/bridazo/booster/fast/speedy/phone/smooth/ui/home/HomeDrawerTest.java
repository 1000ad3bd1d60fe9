/*
 * Robolectric tests for Home's drawer and toolbar actions, its feedback paths and the proxy error
 * dialog. The drawer's items are read from the NavigationView menu. The tests seed Prefs and then
 * build a new Home, because the checks expect the item set to follow what was stored before the
 * build. The feedback test registers a fake mail activity in the shadow package manager, and the
 * consent test turns on activity checking so that an intent no activity answers fails to launch.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.MenuActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import app.dialog.ActionDialog;
import app.ui.listeners.MenuClickListener;
import app.vpn.ConnState;
import app.vpn.VpnConnectManager;
import prefs.Prefs;

/** Home's drawer and toolbar items and its proxy error dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    /**
     * Builds and fully sets up a new Home on each call, so it picks up whatever Prefs hold at that
     * moment.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Menu drawer(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
    }

    // Without a Telegram link its item is hidden; a CN IP removes feedback. The item opens the link.
    @Test
    public void drawerItemsFollowTheStoredLinkAndIp() {
        Menu menu = drawer(home());
        assertFalse(menu.findItem(R.id.nav_tg).isVisible());
        assertNotNull(menu.findItem(R.id.nav_feedback));

        // Written before the second Home is built; the first Home was built from empty prefs and
        // shows the default items.
        Prefs.putString("key_tg_url_246", "https://t.me/example");
        Prefs.putString(Prefs.KEY_IP_INFO, "{\"country\":\"CN\"}");
        HomeActivity home = home();
        menu = drawer(home);
        assertTrue(menu.findItem(R.id.nav_tg).isVisible());
        // Feedback is removed from the menu, so findItem returns null, not a hidden item.
        assertNull(menu.findItem(R.id.nav_feedback));
        home.onNavigationItemSelected(menu.findItem(R.id.nav_tg));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://t.me/example", opened.getDataString());
    }

    // Share from the drawer and from the toolbar opens a SEND chooser.
    @Test
    public void shareOpensASendChooser() {
        HomeActivity home = home();
        home.onNavigationItemSelected(drawer(home).findItem(R.id.nav_share));
        // Two shares are started, one from the drawer and one from the toolbar, and the loop reads
        // the two recorded chooser intents in turn.
        shadowOf(home).clickMenuItem(R.id.action_share);
        for (int i = 0; i < 2; i++) {
            Intent chooser = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
    }

    // The drawer's feedback dialog toasts when no mail app answers; the menu's feedback hands
    // a mail with the device lines to a mail app.
    @Test
    public void feedbackMailsOrToasts() {
        HomeActivity home = home();
        home.onNavigationItemSelected(drawer(home).findItem(R.id.nav_feedback));
        // Home shows the feedback dialog as a DialogFragment under tag "b".
        Dialog dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("b")).getDialog();
        // No activity answers mailto yet, so OK must fall back to the operation_failed toast.
        dialog.findViewById(R.id.action_ok_btn).performClick();
        assertEquals(home.getString(R.string.operation_failed), ShadowToast.getTextOfLatestToast());

        // Registers a fake activity for ACTION_SENDTO in the default category with the mailto
        // scheme, so resolving the mail intent finds a handler.
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mail, filter);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        new MenuClickListener(menu, 4).onClick(null);
        // The started activity is a chooser; the mail itself is its EXTRA_INTENT.
        Intent sent = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // Decoded so the line breaks and spaces in the body compare as plain text.
        String mailto = Uri.decode(sent.getDataString());
        assertTrue(mailto.startsWith("mailto:support@feedback.example?subject="));
        assertTrue(mailto.contains("\nDevice Manufacturer: ") && mailto.contains("\nSystem Version: "));
    }

    // When the VPN consent screen cannot be launched, the proxy error dialog shows and the state is DISABLED.
    @Test
    public void consentLaunchFailureShowsProxyError() {
        HomeActivity home = home();
        // With checking on, Robolectric throws when an intent resolves to no activity;
        // test.vpn.CONSENT resolves to none, so launching the consent screen fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ShadowVpnService.setPrepareResult(new Intent("test.vpn.CONSENT"));
        try {
            home.homeFragment.requestVpnPermission();
        } finally {
            // The prepare result is static shadow state, so it is cleared even if the call throws.
            ShadowVpnService.setPrepareResult(null);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
        assertEquals(home.getString(R.string.proxy_not_supported),
                ((TextView) dialog.findViewById(R.id.tv_dialog_sub_title)).getText().toString());
        assertEquals(ConnState.DISABLED, VpnConnectManager.getConnState());
    }
}
