// Stand-in: replaces the app's install/refresh tracker (tracking.AppTracker), whose service is
// not in the tree. trackInstall has no service to tell;
// refresh tells the listeners it is loading, then, on the main looper, that it succeeded, or
// that it failed when a test sets failRefresh.
package tracking;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class AppTracker {

    public interface Listener {
        void onRetry();

        void showLoading();

        void showError();

        void showSuccess();
    }

    private static AppTracker instance;

    /** Tests set this to make refreshes fail. */
    public static boolean failRefresh;

    /** The registered screens; callers also lock on it. */
    public final List<Listener> listeners = new ArrayList<>();
    public boolean refreshing;

    public static synchronized AppTracker getInstance() {
        if (instance == null) {
            instance = new AppTracker();
        }
        return instance;
    }

    public void trackInstall() {
    }

    public void refresh() {
        refreshing = true;
        notifyListeners(0);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!refreshing) {
                return;
            }
            refreshing = false;
            notifyListeners(failRefresh ? 1 : 2);
        });
    }

    /** Drops a pending result and asks the listeners to retry. */
    public void reset() {
        refreshing = false;
        notifyListeners(3);
    }

    private void notifyListeners(int what) {
        List<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            if (what == 0) {
                listener.showLoading();
            } else if (what == 1) {
                listener.showError();
            } else if (what == 2) {
                listener.showSuccess();
            } else {
                listener.onRetry();
            }
        }
    }
}
