/*
 * Static holder for the running Application and for the activities that have been created but not
 * yet destroyed. get, getApp, getApplication and getContext all return the same field, which is
 * null until it is assigned. The list only fills once lifecycleCallbacks has been registered with
 * the Application.
 */
package util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The running Application, set once by BaseApplication, and the list of live activities kept by
 * lifecycleCallbacks (added on create, removed on destroy).
 */
public final class AppContext {

    public static Application application;

    /**
     * A plain ArrayList in creation order. Activity lifecycle callbacks arrive on the main thread.
     */
    public static final List<Activity> activities = new ArrayList<>();

    public static final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Added at creation, so an activity is listed before its first start and stays listed
            // while stopped.
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removing an activity that was never added, such as one created before registration,
            // leaves the list unchanged.
            activities.remove(activity);
        }
    };

    private AppContext() {
    }

    public static Application get() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }
}
