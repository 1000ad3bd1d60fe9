/*
 * Robolectric tests of EncryptedPrefs and of RemoteConfigHelper's node timeout, with remote values
 * set directly on FirebaseRemoteConfig. The @After hook nulls the timeout value so that each test
 * starts from the default.
 */
package prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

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

    // An encrypted string is stored encrypted and read back.
    @Test
    public void encryptedStringRoundTrips() {
        // The raw stored value must be non-empty and differ from the plain text, and both getters
        // must give back "IKEv2".
        EncryptedPrefs.putString("key_current_connect_protocol_2455", "IKEv2");
        String stored = PrefsStore.instance.getPrefs().getString("key_current_connect_protocol_2455", null);
        assertFalse(stored.isEmpty());
        assertNotEquals("IKEv2", stored);
        assertEquals("IKEv2", EncryptedPrefs.getDecryptedString("key_current_connect_protocol_2455"));
        assertEquals("IKEv2", EncryptedPrefs.getString("key_current_connect_protocol_2455"));
    }

    @Test
    public void undecryptableValueGivesTheFallback() {
        // Written through plain Prefs, the value is not ciphertext, so decryption fails and the
        // fallback "fb" is returned.
        Prefs.putString("lllllllll1_2455", "not encrypted");
        assertEquals("fb", EncryptedPrefs.getDecryptedString("lllllllll1_2455", "fb"));
    }

    // The node timeout is the remote value when positive, else 10 s.
    @Test
    public void loadNodeTimeoutFallsBackToTenSeconds() {
        // The three cases run in order: unset gives 10, "25" is used as is, and "0" is not
        // positive, so it gives 10 again.
        assertEquals(10L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
        FirebaseRemoteConfig.getInstance().setValue("load_node_timeout", "25");
        assertEquals(25L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
        FirebaseRemoteConfig.getInstance().setValue("load_node_timeout", "0");
        assertEquals(10L, RemoteConfigHelper.INSTANCE.getLoadNodeTimeout());
    }
}
