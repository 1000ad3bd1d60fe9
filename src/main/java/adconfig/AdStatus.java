package adconfig;

/** Remote status of the house (content) ad offer on the home screen; 0 = none. */
public class AdStatus {
    public int code;
}
