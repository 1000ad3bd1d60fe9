package com.bridazo.booster.fast.speedy.phone.smooth.app;

import app.core.BaseApplication;

/**
 * The manifest's Application. BaseApplication sets the shared context, the preference store,
 * the activity tracking and Picasso.
 */
public class App extends BaseApplication {

    /** The ad SDK initialisation state, set by the ad SDK's init listener. */
    public static int adsInitState;
}
