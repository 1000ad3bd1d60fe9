/*
 * On creation, the application publishes itself into AppContext once, initializes MMKV storage,
 * creates the activity list, registers an ActivityTracker for it, and installs a process-wide
 * Picasso instance.
 */
package app.core;

import androidx.multidex.MultiDexApplication;

import com.mirarex.vpn.base.BaseActivity;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;

import util.AppContext;

public abstract class BaseApplication extends MultiDexApplication {

    /**
     * Number of currently started activities
     */
    public static int startedCount;

    public ArrayList<BaseActivity> activities;

    @Override
    public void onCreate() {
        super.onCreate();

        // This guard means the static reference and its lifecycle callbacks are set only by the
        // first onCreate.
        if (AppContext.application == null) {
            AppContext.application = this;
            registerActivityLifecycleCallbacks(AppContext.lifecycleCallbacks);
        }

        MMKV.initialize(this);

        // The list must exist before the tracker is registered, since the tracker adds to it on
        // each activity creation.
        this.activities = new ArrayList<>();
        ActivityTracker tracker = new ActivityTracker(this);

        registerActivityLifecycleCallbacks(tracker);

        Picasso singleton = new Picasso.Builder(this).build();
        // Picasso throws IllegalStateException if a singleton is already set, so this must run
        // only once per process.
        Picasso.setSingletonInstance(singleton);

    }

}
