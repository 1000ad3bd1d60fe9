package adconfig;

/** The analytics tag of an ad place's log lines. */
public final class AdLogTag {
    private AdLogTag() {
    }

    public static String forPlace(String place) {
        return "[AD_" + place + "]";
    }

    public static String create(String place) {
        return forPlace(place);
    }
}
