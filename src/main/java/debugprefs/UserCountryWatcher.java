package debugprefs;

/** A debug-screen field: its text is saved under key_user_country_test as it is typed. */
public final class UserCountryWatcher extends PrefTextWatcher {

    public UserCountryWatcher() {
        super("key_user_country_test");
    }
}
