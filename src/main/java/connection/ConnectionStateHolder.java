package connection;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.allconnect.bean.InitResponse;
import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.mirarex.vpn.allconnect.bean.NodeBean;
import com.mirarex.vpn.base.report.param.ConnParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.vpn.ConnState;
import app.vpn.VpnConnectManager;
import device.DeviceIds;
import prefs.Prefs;
import prefs.secure.EncryptedPrefs;
import util.AppInfo;

/**
 * The session state the screens and the engine share: the config and its locations, the chosen
 * location, the node being tried and the flags of the running attempt.
 */
public final class ConnectionStateHolder {

    private static final ConnectionStateHolder INSTANCE = new ConnectionStateHolder();

    /** The config of the last refresh (AsyncApiLoader / ConfigUpdate). */
    public InitResponse initResponse;
    public List<LocationBean> vipLocations;
    private final List<LocationBean> locations = new ArrayList<>();
    private LocationBean currentLocation;
    public boolean autoSelect = true;
    public volatile boolean pinging;
    public boolean pending;
    public boolean manualStop;
    public boolean connecting;
    public boolean useProxyMode;
    public boolean ipCheckStarted;
    public NodeBean currentNode;
    /** When the current session reached CONNECTED; 0 when none did. */
    public long connectedAt;

    public static ConnectionStateHolder getInstance() {
        return INSTANCE;
    }

    public static ConnectionStateHolder get() {
        return INSTANCE;
    }

    public static ConnectionStateHolder current() {
        return INSTANCE;
    }

    public NodeBean getNode() {
        return currentNode;
    }

    // ---- config and locations ----

    /** The loaded config, else the stored one, else the built-in default. */
    public synchronized InitResponse getConfig() {
        if (initResponse == null) {
            String stored = EncryptedPrefs.getDecryptedString("lllllllll1_2455");
            try {
                applyConfig(JSON.parseObject(TextUtils.isEmpty(stored) ? getDefaultConfig() : stored, InitResponse.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return initResponse;
    }

    public InitResponse getCurrentConfig() {
        return getConfig();
    }

    /** An empty config: no locations until a refresh brings them. */
    public static String getDefaultConfig() {
        return "{}";
    }

    /** Takes a config and its free and VIP locations; the chosen location is kept when still listed. */
    public synchronized void applyConfig(InitResponse response) {
        initResponse = response;
        locations.clear();
        if (response != null && response.getLocation() != null) {
            if (response.getLocation().getFree() != null) {
                locations.addAll(response.getLocation().getFree());
            }
            List<LocationBean> vip = response.getLocation().getVip();
            if (vip != null) {
                for (LocationBean bean : vip) {
                    bean.setVip(true);
                }
            }
            vipLocations = vip == null ? null : new ArrayList<>(vip);
        }
        if (currentLocation != null) {
            for (LocationBean bean : locations) {
                if (TextUtils.equals(bean.getLocationId(), currentLocation.getLocationId())) {
                    currentLocation = bean;
                }
            }
        }
    }

    /** The free locations, a list the server screens sort in place. */
    public List<LocationBean> getLocations() {
        if (locations.isEmpty()) {
            InitResponse config = getConfig();
            if (config != null) {
                applyConfig(config);
            }
        }
        return locations;
    }

    /** The free location with the lowest measured delay, null when there is none. */
    public LocationBean getAutoLocation() {
        LocationBean best = null;
        for (LocationBean bean : getLocations()) {
            if (best == null || bean.getDelay() < best.getDelay()) {
                best = bean;
            }
        }
        return best;
    }

    /** The chosen location; with none chosen yet, the best free one. */
    public LocationBean getCurrentLocation() {
        if (currentLocation == null) {
            currentLocation = getAutoLocation();
        }
        return currentLocation;
    }

    public LocationBean getLocation() {
        return getCurrentLocation();
    }

    public void setCurrentLocation(LocationBean bean) {
        currentLocation = bean;
    }

    public void selectLocation(LocationBean bean) {
        currentLocation = bean;
    }

    public boolean isPinging() {
        return pinging;
    }

    // ---- the running connection ----

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    /** Seconds of the session in progress or being stopped, 0 otherwise. */
    public long getConnectedSeconds() {
        ConnState state = VpnConnectManager.getConnState();
        if (state != ConnState.CONNECTED && state != ConnState.DISCONNECTING) {
            return 0L;
        }
        return getDuration();
    }

    /** Seconds since the last session reached CONNECTED, 0 when none did. */
    public long getDuration() {
        if (connectedAt <= 0L) {
            return 0L;
        }
        return Math.max(0L, (System.currentTimeMillis() - connectedAt) / 1000L);
    }

    /** The protocol of the running or last attempt, "" when none. */
    public String getProxyType() {
        String protocol = VpnConnectManager.getInstance().protocol;
        if (TextUtils.isEmpty(protocol)) {
            protocol = EncryptedPrefs.getString("key_current_connect_protocol_2455");
        }
        return protocol == null ? "" : protocol;
    }

    // ---- reports ----

    /** The device, node and session fields every connect and disconnect report carries. */
    public ConnParam createConnParam() {
        ConnParam param = new ConnParam();
        VpnConnectManager manager = VpnConnectManager.getInstance();
        param.setServerId(manager.serverId);
        param.setConnIP(manager.connIp);
        param.setConnPort(manager.connPort);
        param.setConnCountryName(manager.countryName);
        param.setConnProtocol(manager.protocol);
        param.setConnIndex(String.valueOf(manager.connIndex));
        param.setUuid(DeviceIds.getUuid());
        param.setCountry(Prefs.getUserCountry());
        param.setVer(String.valueOf(AppInfo.getVersionCode()));
        param.setPk(AppInfo.getPackageName());
        param.setLang(Locale.getDefault().getLanguage());
        param.setTimezone(TimeZone.getDefault().getID());
        param.setPhoneModel(Build.MODEL);
        param.setAndroidSdk(String.valueOf(Build.VERSION.SDK_INT));
        param.setVip(DeviceIds.isPremium() ? "1" : "0");
        param.setIp(Prefs.getCachedIp());
        param.setUpdateSource(EncryptedPrefs.getString("node_load_source_2455"));
        param.setUpdateTime(String.valueOf(EncryptedPrefs.getLong("node_load_time_2455")));
        param.setSmartMode(autoSelect);
        return param;
    }

    /** The error text of a report: "" for none. */
    public static String formatError(String error) {
        return error == null ? "" : error;
    }
}
