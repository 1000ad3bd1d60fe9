package debugprefs;

/** A debug-screen field: its text is saved under key_isp_test as it is typed. */
public final class TestIspWatcher extends PrefTextWatcher {

    public TestIspWatcher() {
        super("key_isp_test");
    }
}
