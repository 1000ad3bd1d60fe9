/*
 * Robolectric tests that click each entry on the menu screen and check which screen it starts,
 * plus the router screen's back handling. The started helper clicks an item and then takes the
 * next started intent from the shadow. That call removes the intent, so each check sees only the
 * intent from its own click.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.router.AppsRouterActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingAccountActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    /**
     * Returns null if the click started nothing, and the caller then fails when it reads the
     * intent.
     */
    private static Intent started(MenuActivity menu, int item) {
        menu.findViewById(item).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    // Each menu item starts the screen it names; close closes the menu.
    @Test
    public void eachMenuItemStartsItsScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(BillingAccountActivity.class.getName(), started(menu, R.id.menu_account).getComponent().getClassName());
        assertEquals(BillingClientActivity.class.getName(), started(menu, R.id.menu_billing).getComponent().getClassName());
        assertEquals(AppsRouterActivity.class.getName(), started(menu, R.id.menu_router).getComponent().getClassName());
        Intent language = started(menu, R.id.menu_language);
        assertEquals(LanguageOptionsActivity.class.getName(), language.getComponent().getClassName());
        // The language screen gets the settings value for key_action_from, so it runs in its
        // settings mode rather than as onboarding.
        assertEquals("action_from_settings", language.getStringExtra("key_action_from"));
        // Share is sent through a system chooser, so only the chooser action is checked.
        assertEquals(Intent.ACTION_CHOOSER, started(menu, R.id.menu_share).getAction());
        assertEquals(SettingsActivity.class.getName(), started(menu, R.id.menu_settings).getComponent().getClassName());
        // Rate starts no screen; it shows the menu's dialog instead.
        menu.findViewById(R.id.menu_rate).performClick();
        assertTrue(menu.dialog.isShowing());
        menu.findViewById(R.id.menu_close).performClick();
        assertTrue(menu.isFinishing());
    }

    // The router screen's back closes it.
    @Test
    public void routerBackClosesIt() {
        AppsRouterActivity router = Robolectric.buildActivity(AppsRouterActivity.class).setup().get();
        // handleBack is called directly instead of sending a back key.
        router.handleBack();
        assertTrue(router.isFinishing());
    }
}
