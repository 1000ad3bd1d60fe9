/*
 * Tracks the activity in front and reacts when the whole app process comes to the foreground. The
 * activity callbacks keep currentActivity and AdManager's resumedActivity up to date, and the
 * process-level onStart then runs StartupInitializer.init and finishes each open activity
 * AdManager reports as an sp activity. If an activity is tracked and it is not StartActivity, an
 * ACTION_VIEW intent limited to this app's package is started from it, and that activity is
 * finished when its class is NativeIntAd. The constructor registers both sets of callbacks.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.AdLogger;

import ads.AdManager;

import prefs.Prefs;

import java.text.SimpleDateFormat;

import util.AppContext;
import util.AppInfo;

import startup.StartupInitializer;

public class AppLifecycleManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Written on start and resume, cleared only when that same activity is destroyed, and null
     * before any activity has started.
     */
    public Activity currentActivity;

    public AppLifecycleManager(Application app) {
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        AdManager adManager = AdManager.getInstance();
        AdLogger.log("cur resumed ac = ".concat(activity.getClass().getSimpleName()));
        // AdManager is handed the same resumed activity.
        adManager.resumedActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only destroying the current activity clears currentActivity.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {

    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onStart(LifecycleOwner lifecycleOwner) {
        if (currentActivity != null) {
            "app lifecycle start fore ac name = ".concat(currentActivity.getClass().getSimpleName());
            SimpleDateFormat dateFormat = Prefs.dateFormat;
        }
        // Startup tasks always run before handleForegroundActivity.
        StartupInitializer.init();
        handleForegroundActivity();
    }

    @Override
    public void onStop(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
    }

    private void handleForegroundActivity() {
        // finish the "sp" activities that are still open when the app comes to the foreground
        try {
            // Any exception while finishing these activities is caught and printed, so the rest of
            // handleForegroundActivity still runs.
            for (Activity activity : AppContext.activities) {
                if (AdManager.isSpActivity(activity)) {
                    activity.finish();
                    AdLogger.log("sp ac finish ac = " + activity.getClass().getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Matched by simple class name only, so a class named StartActivity in any package counts.
        boolean isCurrentStartActivity = currentActivity != null &&
                TextUtils.equals(currentActivity.getClass().getSimpleName(),
                        "StartActivity");
        // Nothing is launched while no activity is tracked or while StartActivity is in front.
        if (currentActivity != null && !isCurrentStartActivity) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Restricting the intent to this app's package means only this app's own components
            // can handle the ACTION_VIEW.
            intent.setPackage(AppInfo.getPackageName());
            currentActivity.startActivity(intent);
            // The NativeIntAd check runs after the launch, against the activity the intent was
            // started from.
            boolean isCurrentNativeIntAd = currentActivity != null &&
                    TextUtils.equals(currentActivity.getClass().getSimpleName(),
                            "NativeIntAd");
            if (isCurrentNativeIntAd) {
                SimpleDateFormat dateFormat = Prefs.dateFormat;
                boolean stillNativeIntAd = currentActivity != null &&
                        TextUtils.equals(currentActivity.getClass().getSimpleName(),
                                "NativeIntAd");
                if (stillNativeIntAd) {
                    currentActivity.finish();
                }
            }
        }
    }
}
