package debugprefs;

/** A debug-screen field: its text is saved under key_operator_test as it is typed. */
public final class TestOperatorWatcher extends PrefTextWatcher {

    public TestOperatorWatcher() {
        super("key_operator_test");
    }
}
