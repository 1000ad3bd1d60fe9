package debugprefs;

import android.text.Editable;
import android.text.TextWatcher;

import prefs.Prefs;

/** A debug-screen field: its text is saved under its pref key as it is typed. */
public abstract class PrefTextWatcher implements TextWatcher {
    private final String key;

    protected PrefTextWatcher(String key) {
        this.key = key;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Prefs.putString(key, s.toString().trim());
    }
}
