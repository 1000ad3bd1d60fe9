package com.bridazo.booster.fast.speedy.phone.smooth.app;

import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

import app.core.BaseApplication;
import util.AppContext;

/**
 * Robolectric uses this in place of App (a class named "Test" + the manifest's Application in the
 * same package). Each test gets a new Application in the same class loader, so the statics that
 * App's first onCreate fills are cleared first: the shared application and activity list, the
 * started counter, the VPN manager, Picasso's singleton (which refuses a second instance) and the default event bus.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        AppContext.application = null;
        AppContext.activities.clear();
        BaseApplication.startedCount = 0;
        billing.BillingManager.instance = null;
        app.vpn.VpnConnectManager.instance = null;
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
            // A fresh event bus, so screens left open by an earlier test get no events of this one.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
