package com.bridazo.booster.fast.speedy.phone.smooth.app;

import app.core.BaseApplication;
import app.node.sync.AppForegroundObserver;
import billing.BillingManager;
import io.nekohasekai.sfa.BoxInit;

import com.bridazo.booster.fast.speedy.phone.all.http.DataManager;
import com.bridazo.booster.fast.speedy.phone.smooth.lifecycle.AppLifecycleManager;

/**
 * The manifest's Application. BaseApplication sets the shared context, the preference store,
 * the activity tracking and Picasso.
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        BoxInit.initBox(this);
        // Handlers that nothing else builds: the warm splash, the foreground refreshes and the
        // billing client.
        new AppLifecycleManager(this);
        new AppForegroundObserver();
        new DataManager();
        BillingManager.getInstance().initBillingClient();
    }
}
