/*
 * Saves one debug boolean each time its switch toggles; the kind set at construction selects the
 * key.
 */
package debugprefs;

import android.widget.CompoundButton;

import prefs.Prefs;

/** A debug-screen switch: kind 0 saves key_proxy_allow, kind 1 saves key_show_debug_toast_5. */
public final class ProxyOrAdsDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public ProxyOrAdsDebugSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 writes key_proxy_allow; every other kind, not only 1, writes
        // key_show_debug_toast_5.
        Prefs.putBoolean(kind == 0 ? "key_proxy_allow" : "key_show_debug_toast_5", isChecked);
    }
}
