package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mirarex.vpn.base.BaseActivity;

import app.log.LogBuffer;

/**
 * Keeps the application's activity list and started counter in step with the lifecycle. Only
 * BaseActivity instances enter the list.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final BaseApplication app;

    public ActivityTracker(BaseApplication app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity ac, Bundle bundle) {
        if (ac instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) ac;
            app.activities.add(act);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Raised on start and lowered on stop, so zero means no activity is currently started.
        BaseApplication.startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        LogBuffer.log("cur ac resumed = " + activity.getClass().getName());
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        LogBuffer.log("cur ac paused = " + activity.getClass().getName());
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        BaseApplication.startedCount--;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity a, Bundle b) {
    }

    @Override
    public final void onActivityDestroyed(Activity ac) {
        if (ac instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) ac;
            // Mirrors the add in onActivityCreated, so the list holds only BaseActivity instances
            // not yet destroyed.
            app.activities.remove(act);
        }
    }
}
