/*
 * Keeps the application's list of live BaseActivity instances and a process-wide count of started
 * activities by reacting to Android lifecycle callbacks. Creation adds a BaseActivity to
 * app.activities and destruction removes it. Start and stop move BaseApplication.startedCount up
 * and down in pairs. Resume and pause write the activity's class name to LogBuffer. The tracker
 * must be registered only after app.activities has been assigned, because onActivityCreated writes
 * into that list.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mirarex.vpn.base.BaseActivity;

import app.log.LogBuffer;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public final BaseApplication app;

    public ActivityTracker(BaseApplication app) {
        this.app = app;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Other Activity types are skipped, so the list holds only BaseActivity instances.
        if (activity instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) activity;
            app.activities.add(act);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Paired with the decrement in onActivityStopped, so the count equals the activities
        // between onStart and onStop; for example, two started and one stopped leaves 1.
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
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity act = (BaseActivity) activity;
            app.activities.remove(act);
        }
    }
}
