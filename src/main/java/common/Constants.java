package common;

/** Shared text constants. */
public final class Constants {

    /** The platform's line separator. */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator", "\n");

    private Constants() {
    }
}
