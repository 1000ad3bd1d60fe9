package click;

import com.mirarex.vpn.allconnect.bean.LocationBean;

/**
 * What a location list tells its page: a row tapped, the auto row picked, the list changed.
 */
public interface ServerClickListener {
    void onLocationSelected(LocationBean location);

    void onLocationPicked(LocationBean location);

    void onListUpdated();
}
