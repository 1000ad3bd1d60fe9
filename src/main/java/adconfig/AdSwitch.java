package adconfig;

/** Remote switches the home screen stores (key_pg / key_ps); 1 = on. */
public class AdSwitch {
    public int pgEnabled;
    public int psEnabled;
}
