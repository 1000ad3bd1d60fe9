package debugprefs;

import android.text.Editable;
import android.text.TextWatcher;

import prefs.Prefs;

/** A debug-screen field: its text is saved under key_fix_ip as it is typed. */
public final class FixIpWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Prefs.putString("key_fix_ip", s.toString().trim());
    }
}
