package app.config;

import prefs.secure.RemoteConfigHelper;

/** Switches the remote config turns on. */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /** The ip-api lookup runs only when remote value "ip_api_enable" is 1. */
    public static boolean isIpApiEnabled() {
        return RemoteConfigHelper.INSTANCE.getRemoteConfig().getLong("ip_api_enable") == 1L;
    }
}
