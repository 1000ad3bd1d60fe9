/*
 * Holds two shared callback instances, created once when the class initializes, with the arguments
 * 26 and 27.
 */
package app.registry;

public final class Constants {
    public static final androidx.media3.common.AdInspectorClosedCallback first = new androidx.media3.common.AdInspectorClosedCallback(26);
    public static final androidx.media3.common.AdInspectorClosedCallback second = new androidx.media3.common.AdInspectorClosedCallback(27);
}
