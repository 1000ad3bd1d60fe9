package com.bridazo.booster.fast.speedy.phone.smooth.app;

import app.core.BaseApplication;
import app.node.sync.AppForegroundObserver;
import billing.BillingManager;

/**
 * The manifest's Application. BaseApplication sets the shared context, the preference store,
 * the activity tracking and Picasso.
 */
public class App extends BaseApplication {

    /** The ad SDK initialisation state, set by the ad SDK's init listener. */
    public static int adsInitState;

    @Override
    public void onCreate() {
        super.onCreate();
        // Handlers that nothing else builds: the foreground refresh and the billing client.
        new AppForegroundObserver();
        BillingManager.getInstance().initBillingClient();
    }
}
