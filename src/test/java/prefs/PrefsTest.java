package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.secure.EncryptedPrefs;
import prefs.secure.PrefsStore;
import prefs.secure.RemoteConfigHelper;

@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

    @After
    public void clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setValue("load_node_timeout", null);
    }

    // O1 / F-5: one store behind Prefs (both argument orders) and EncryptedPrefs.
    @Test
    public void valuesRoundTripThroughOneStore() {
        Prefs.putInt(5, "pref_ins_ver_key");
        Prefs.putInt("pref_key_battery_tips_count_356", 7);
        assertEquals(5, Prefs.getInt("pref_ins_ver_key", 0));
        assertEquals(7, Prefs.getInt(0, "pref_key_battery_tips_count_356"));
        assertEquals(5, EncryptedPrefs.getInt("pref_ins_ver_key", 0));

        EncryptedPrefs.putBoolean2("is_vip", true);
        assertTrue(Prefs.getBoolean("is_vip", false));
        EncryptedPrefs.remove2("is_vip");
        assertFalse(Prefs.getBoolean("is_vip", false));
    }

    // O1: an encrypted string is stored encrypted and read back (with the 8-byte IV it no longer
    // stores "").
    @Test
    public void encryptedStringRoundTrips() {
        EncryptedPrefs.putString("key_current_connect_protocol_2455", "IKEv2");
        String stored = PrefsStore.instance.getPrefs().getString("key_current_connect_protocol_2455", null);
        assertFalse(stored.isEmpty());
        assertNotEquals("IKEv2", stored);
        assertEquals("IKEv2", EncryptedPrefs.getDecryptedString("key_current_connect_protocol_2455"));
        assertEquals("IKEv2", EncryptedPrefs.getString("key_current_connect_protocol_2455"));
    }

    @Test
    public void undecryptableValueGivesTheFallback() {
        Prefs.putString("lllllllll1_2455", "not encrypted");
        assertEquals("fb", EncryptedPrefs.getDecryptedString("lllllllll1_2455", "fb"));
    }

    @Test
    public void firstLaunchHoldsOnlyForTheFirstRun() {
        assertTrue(Prefs.isFirstLaunch());
        assertTrue(Prefs.isFirstLaunch());
        Prefs.putString(Prefs.KEY_FIRST_LAUNCH, "an earlier run");
        assertFalse(Prefs.isFirstLaunch());
    }

    @Test
    public void countryComesFromTheStoredIpLookup() {
        Prefs.putString("pref_last_ip_info_key_3", "{\"ip\":\"10.0.0.7\",\"country\":\"ru\",\"loc\":\"55.7,37.6\"}");
        assertEquals("ru", Prefs.getIpInfo().countryCode);
        assertEquals("10.0.0.7", Prefs.getCachedIp());
        assertEquals("RU", Prefs.getCountryCode());
        assertTrue(Prefs.isRuRegion());

        Prefs.putString("pref_last_ip_api_key_3", "{\"query\":\"10.0.0.8\",\"countryCode\":\"DE\",\"as\":\"AS1\"}");
        assertEquals("AS1", Prefs.getIpDetail().asn);
        assertEquals("DE", Prefs.getIpCountry());
        assertEquals("10.0.0.8", Prefs.getCachedIp());
        assertFalse(Prefs.isRuRegion());
    }

    // F-6: the node timeout is the remote value when positive, else 10 s.
    @Test
    public void loadNodeTimeoutFallsBackToTenSeconds() {
        assertEquals(10L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
        FirebaseRemoteConfig.getInstance().setValue("load_node_timeout", "25");
        assertEquals(25L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
        FirebaseRemoteConfig.getInstance().setValue("load_node_timeout", "0");
        assertEquals(10L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
    }
}
