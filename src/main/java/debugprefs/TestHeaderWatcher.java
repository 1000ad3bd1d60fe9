package debugprefs;

/** A debug-screen field: its text is saved under key_nut_header_test as it is typed. */
public final class TestHeaderWatcher extends PrefTextWatcher {

    public TestHeaderWatcher() {
        super("key_nut_header_test");
    }
}
