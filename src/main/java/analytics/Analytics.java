/*
 * Offers two routes. log, logAd and logEvent(String, String) write a tagged debug line to logcat
 * and LogBuffer. logEvent(name), reportEvent and logPurchaseEvent end in logEvent(Bundle, String),
 * which sends a named event to Firebase Analytics through the application context.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.log.LogBuffer;
import util.AppContext;

/**
 * Tagged log lines (logcat and the app's log buffer) and analytics events (Firebase Analytics).
 */
public final class Analytics {

    private Analytics() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
        // The buffer line is the tag and message joined by one space, for example "ad_show home".
        LogBuffer.appendLine(tag + " " + message);
    }

    public static void logAd(String tag, String message) {
        log(tag, message);
    }

    public static void logEvent(String tag, String message) {
        log(tag, message);
    }

    public static void logEvent(String name) {
        // The cast picks the Bundle overload. A bare null would match both two-argument logEvent
        // methods.
        logEvent((Bundle) null, name);
    }

    public static void reportEvent(String name) {
        logEvent(name);
    }

    public static void logEvent(Bundle params, String name) {
        // Firebase takes the name first and the bundle second; a null bundle comes from
        // logEvent(name).
        FirebaseAnalytics.getInstance(AppContext.get()).logEvent(name, params);
    }

    public static void logPurchaseEvent(String name, double value, String currency) {
        // For example, logPurchaseEvent("purchase", 4.99, "USD") sends "purchase" with value 4.99
        // and currency "USD".
        Bundle params = new Bundle();
        params.putDouble("value", value);
        params.putString("currency", currency);
        logEvent(params, name);
    }
}
