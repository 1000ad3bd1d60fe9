/*
 * Routes ad events to Analytics. Each track method pairs a fixed tag with the place or result it
 * is given, and Analytics writes that pair as a log line. Only logEvent(Bundle, String) sends a
 * Firebase event.
 */
package adtracker;

import android.os.Bundle;

import analytics.Analytics;

/** The ad views' events, logged as analytics events. */
public final class AdTracker {
    private AdTracker() {
    }

    public static void trackEvent(String event) {
        // The tag goes in the first argument, so this produces the line "ad_event <event>" in
        // logcat and the log buffer rather than a Firebase event.
        Analytics.logEvent("ad_event", event);
    }

    public static void trackError(String place) {
        Analytics.logEvent("ad_error", place);
    }

    public static void trackShow(String place) {
        Analytics.logEvent("ad_show", place);
    }

    public static void trackSuccess(String place) {
        Analytics.logEvent("ad_success", place);
    }

    public static void trackResult(String result) {
        Analytics.logEvent("ad_result", result);
    }

    public static void trackAttach(String place) {
        Analytics.logEvent("ad_attach", place);
    }

    /**
     * Takes the bundle first and the name second, the same order as Analytics' Firebase overload.
     */
    public static void logEvent(Bundle params, String name) {
        Analytics.logEvent(params, name);
    }
}
