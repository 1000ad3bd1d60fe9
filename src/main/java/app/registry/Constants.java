package app.registry;

public final class Constants {
    /**
     * Two shared instances that ConstantsHolder reads by reference.
     */
    public static final androidx.media3.common.a_2 first = new androidx.media3.common.a_2(26);
    public static final androidx.media3.common.a_2 second = new androidx.media3.common.a_2(27);
}
