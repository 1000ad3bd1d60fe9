package serverlist;

import android.view.View;

/**
 * Long press on the list's back button: logs the connection state and resets the tracker.
 */
public class HelpLongClickListener implements View.OnLongClickListener {
    private final ListCallback callback;

    public HelpLongClickListener(ListCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View v) {
        callback.logConnectionState();
        callback.onAdsReset();
        return true;
    }
}
