/*
 * Keeps a debug integer preference in step with a text field, parsing and saving it on every edit.
 */
package debugprefs;

import android.text.Editable;
import android.text.TextWatcher;

import prefs.Prefs;

/** The debug-screen message-interval field, saved as a number; text that is no number saves 0. */
public final class MsgIntervalWatcher implements TextWatcher {

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        int interval;
        try {
            // Runs after each edit; trimming lets " 15 " save 15, while an empty field, text such
            // as 1.5, or a number beyond int range falls to the catch and saves 0.
            interval = Integer.parseInt(s.toString().trim());
        } catch (NumberFormatException e) {
            interval = 0;
        }
        Prefs.putInt(interval, "key_show_msg_interval_debug");
    }
}
