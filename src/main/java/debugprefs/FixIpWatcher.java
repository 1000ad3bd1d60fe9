package debugprefs;

/** A debug-screen field: its text is saved under key_fix_ip as it is typed. */
public final class FixIpWatcher extends PrefTextWatcher {

    public FixIpWatcher() {
        super("key_fix_ip");
    }
}
