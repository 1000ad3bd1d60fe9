package adconfig;

/**
 * One ad unit of a place: the network/format that loads it (type) and the network's unit or slot
 * id. nativeStyle 1 asks the Yandex native holder for the custom full layout.
 */
public class AdSlot {
    /** Yandex formats. */
    public static final String YANDEX_INTERSTITIAL = "yandex_int";
    public static final String YANDEX_REWARDED = "yandex_reward";
    public static final String YANDEX_APP_OPEN = "yandex_open";
    public static final String YANDEX_NATIVE = "yandex_native";
    /** Bigo formats. */
    public static final String BIGO_INTERSTITIAL = "bigo_int";
    public static final String BIGO_NATIVE = "bigo_native";

    public String type;
    public String adPlaceID;
    public int nativeStyle;

    public AdSlot() {
    }

    public AdSlot(String type, String adPlaceID) {
        this.type = type;
        this.adPlaceID = adPlaceID;
    }
}
