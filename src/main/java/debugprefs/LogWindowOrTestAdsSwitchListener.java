/*
 * Saves one debug boolean each time its switch toggles; the kind, fixed at construction, picks the
 * key.
 */
package debugprefs;

import android.widget.CompoundButton;

import prefs.Prefs;

/** A debug-screen switch: kind 0 saves key_enable_show_log_window, kind 1 saves key_load_test_ads. */
public final class LogWindowOrTestAdsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public LogWindowOrTestAdsSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any kind other than 0, not just 1, writes key_load_test_ads; the switch's new checked
        // state is stored as is.
        Prefs.putBoolean(kind == 0 ? "key_enable_show_log_window" : "key_load_test_ads", isChecked);
    }
}
