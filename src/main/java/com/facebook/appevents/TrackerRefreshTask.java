package com.facebook.appevents;

import tracking.AppTracker;

/** Runnables posted by DataManager; 7 refreshes the install tracker once the app is in the foreground. */
public final class TrackerRefreshTask implements Runnable {
    public final int kind;

    public TrackerRefreshTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 7) {
            AppTracker.getInstance().refresh();
        }
    }
}
