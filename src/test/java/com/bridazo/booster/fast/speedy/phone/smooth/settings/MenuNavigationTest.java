package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridazo.booster.fast.speedy.phone.smooth.router.AppsRouterActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingAccountActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.listeners.MenuClickListener;

@RunWith(RobolectricTestRunner.class)
public class MenuNavigationTest {

    private static Intent started(MenuActivity menu, int mode) {
        new MenuClickListener(menu, mode).onClick(null);
        return shadowOf(menu).getNextStartedActivity();
    }

    // M1: each menu item starts the screen it names; 0 closes the menu.
    @Test
    public void eachMenuItemStartsItsScreen() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(BillingAccountActivity.class.getName(), started(menu, 1).getComponent().getClassName());
        assertEquals(BillingClientActivity.class.getName(), started(menu, 2).getComponent().getClassName());
        assertEquals(AppsRouterActivity.class.getName(), started(menu, 3).getComponent().getClassName());
        Intent language = started(menu, 5);
        assertEquals(LanguageOptionsActivity.class.getName(), language.getComponent().getClassName());
        assertEquals("action_from_settings", language.getStringExtra("key_action_from"));
        assertEquals(Intent.ACTION_CHOOSER, started(menu, 7).getAction());
        assertEquals(SettingsActivity.class.getName(), started(menu, 8).getComponent().getClassName());
        new MenuClickListener(menu, 6).onClick(null);
        assertTrue(menu.dialog.isShowing());
        new MenuClickListener(menu, 0).onClick(null);
        assertTrue(menu.isFinishing());
    }

    // M1: the router screen's back closes it.
    @Test
    public void routerBackClosesIt() {
        AppsRouterActivity router = Robolectric.buildActivity(AppsRouterActivity.class).setup().get();
        router.handleBack();
        assertTrue(router.isFinishing());
    }
}
