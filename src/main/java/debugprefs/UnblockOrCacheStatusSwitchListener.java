/*
 * Writes a debug boolean each time its switch changes; which key it writes depends on the kind
 * fixed at construction.
 */
package debugprefs;

import android.widget.CompoundButton;

import prefs.Prefs;

/** A debug-screen switch: kind 0 saves key_unblock_ban, kind 1 saves key_long_press_show_ads_status. */
public final class UnblockOrCacheStatusSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public UnblockOrCacheStatusSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only kind 0 saves key_unblock_ban; any other value saves key_long_press_show_ads_status
        // with the new checked state.
        Prefs.putBoolean(kind == 0 ? "key_unblock_ban" : "key_long_press_show_ads_status", isChecked);
    }
}
