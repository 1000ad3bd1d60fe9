package debugprefs;

/** A debug-screen field: its text is saved under key_network_type_test as it is typed. */
public final class TestNetworkTypeWatcher extends PrefTextWatcher {

    public TestNetworkTypeWatcher() {
        super("key_network_type_test");
    }
}
