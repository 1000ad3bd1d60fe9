/*
 * Converts millisecond spans into whole counts of a caller-chosen unit and formats epoch
 * milliseconds as text. Every span method ends in diff, so all of them share its truncating
 * division. Each format method locks the SimpleDateFormat it is given, because that class keeps
 * internal state while it formats and is shared here through static fields.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time spans in whole units (unit in ms, e.g. 1000 for seconds) and date formatting.
 */
public final class TimeUtils {

    /**
     * Shared by every caller of formatTime(long) and formatDateTime, so it must only be used
     * inside format's lock. Locale.ENGLISH keeps the digits ASCII, and the time zone is the JVM
     * default.
     */
    public static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Same object as DEFAULT_FORMAT, so locking either name guards the same formatter.
     */
    public static final SimpleDateFormat defaultFormat = DEFAULT_FORMAT;

    private TimeUtils() {
    }

    /** (a - b) / unit. */
    public static long diff(int unit, long a, long b) {
        // Integer division truncates toward zero: with unit 1000, a = 5999 and b = 0 give 5, and a
        // = 0 and b = 1500 give -1. A unit of 0 throws ArithmeticException.
        return (a - b) / unit;
    }

    public static long elapsedUnits(int unit, long a, long b) {
        return diff(unit, a, b);
    }

    /** (now - since) / unit. */
    public static long elapsedSince(int unit, long since) {
        // A since value in the future gives a negative count.
        return diff(unit, System.currentTimeMillis(), since);
    }

    public static long elapsed(int unit, long since) {
        return elapsedSince(unit, since);
    }

    public static long elapsedUnits(int unit, long since) {
        return elapsedSince(unit, since);
    }

    public static long checkInterval(int unit, long since) {
        return elapsedSince(unit, since);
    }

    public static long spanSince(int unit, long since) {
        return elapsedSince(unit, since);
    }

    public static String format(long millis, SimpleDateFormat format) {
        // SimpleDateFormat is not thread-safe, so callers that pass the same instance take turns
        // here.
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    public static String formatTime(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatTime(long millis) {
        return format(millis, DEFAULT_FORMAT);
    }

    public static String millisToString(long millis, SimpleDateFormat format) {
        return format(millis, format);
    }

    public static String formatDateTime(long millis) {
        return format(millis, DEFAULT_FORMAT);
    }
}
