package util;

/** touch() marks a point in the ad callbacks where nothing is left to do (an emptied call). */
public final class Utils {
    private Utils() {
    }

    public static void touch() {
    }
}
