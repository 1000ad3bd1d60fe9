/*
 * Measures this app's UID byte counters from TrafficStats over a session. start records the base
 * counters and queues the first tick on handler. Each refresh compares the counters with the
 * previous refresh to get speed and with the base to get totals, then sends formatted strings to
 * the listeners. handler and msgWhat must be set before start, or no tick is queued.
 */
package traffic;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This app's traffic during a VPN session, from TrafficStats: totals since the session's base, and
 * the per-second speed of each refresh. VpnConnectManager ticks refresh() once a second (message
 * msgWhat on handler) while stopped is false.
 */
public final class TrafficMonitor {

    public interface TrafficListener {
        /**
         * All four values arrive already formatted by formatBytes; the two speeds end in "/s".
         */
        void onTrafficUpdate(String downloadSpeed, String uploadSpeed, String downloadTotal, String uploadTotal);
    }

    private static TrafficMonitor instance;

    /**
     * Volatile, so a write from one thread is seen at once by a thread checking it.
     */
    public volatile boolean stopped;
    public Handler handler;
    public int msgWhat;
    /** The app's received/sent bytes at the last refresh. */
    public long rxTotal;
    public long txTotal;
    /**
     * Session base counters, set only by start and subtracted in refresh to get totals.
     */
    private long rxStart;
    private long txStart;
    /**
     * Time of the last start or refresh; refresh divides by the time since it to get speed.
     */
    private long lastRefreshMs;
    public final List<TrafficListener> listeners = new ArrayList<>();

    public static synchronized TrafficMonitor getInstance() {
        if (instance == null) {
            instance = new TrafficMonitor();
        }
        return instance;
    }

    /** Starts a session: the current counters become the base, then the ticks run. */
    public void start() {
        rxTotal = rxStart = rxNow();
        txTotal = txStart = txNow();
        lastRefreshMs = System.currentTimeMillis();
        stopped = false;
        if (handler != null) {
            // Drops any tick already pending, so calling start again does not leave two tick
            // chains running.
            handler.removeMessages(msgWhat);
            handler.sendEmptyMessageDelayed(msgWhat, 1000L);
        }
    }

    public void refresh() {
        long now = System.currentTimeMillis();
        long rx = rxNow();
        long tx = txNow();
        // Whole seconds since the last refresh, at least 1. A refresh 2500 ms later divides by 2,
        // so 3000 new bytes show as "1500 B/s". A refresh after 400 ms divides by 1.
        long seconds = Math.max(1L, (now - lastRefreshMs) / 1000L);
        // Clamped at 0, so a counter that drops below its last value shows 0 B/s rather than a
        // negative speed.
        String down = formatBytes(Math.max(0L, rx - rxTotal) / seconds) + "/s";
        String up = formatBytes(Math.max(0L, tx - txTotal) / seconds) + "/s";
        rxTotal = rx;
        txTotal = tx;
        lastRefreshMs = now;
        String downTotal = formatBytes(Math.max(0L, rx - rxStart));
        String upTotal = formatBytes(Math.max(0L, tx - txStart));
        // Iterates over a copy, so a listener may add or remove listeners during its own callback.
        for (TrafficListener listener : new ArrayList<>(listeners)) {
            listener.onTrafficUpdate(down, up, downTotal, upTotal);
        }
    }

    public long rxBase() {
        return rxStart;
    }

    public long txBase() {
        return txStart;
    }

    public long getStartRxBytes() {
        return rxStart;
    }

    public long getStartTxBytes() {
        return txStart;
    }

    /**
     * 1023 gives "1023 B", 1536 gives "1.5 KB" and 5242880 gives "5.0 MB". GB uses two decimals.
     */
    public static String formatBytes(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        if (bytes < 1024L * 1024L) {
            return String.format(Locale.ENGLISH, "%.1f KB", bytes / 1024.0);
        }
        if (bytes < 1024L * 1024L * 1024L) {
            return String.format(Locale.ENGLISH, "%.1f MB", bytes / (1024.0 * 1024.0));
        }
        return String.format(Locale.ENGLISH, "%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0));
    }

    private static long rxNow() {
        long bytes = TrafficStats.getUidRxBytes(Process.myUid());
        // TrafficStats returns a negative value when the counter is unsupported. That is read as
        // 0, so the speed and total math stays non-negative.
        return bytes < 0 ? 0L : bytes;
    }

    private static long txNow() {
        long bytes = TrafficStats.getUidTxBytes(Process.myUid());
        return bytes < 0 ? 0L : bytes;
    }
}
