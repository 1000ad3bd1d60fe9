package debugprefs;

import android.widget.CompoundButton;

import com.bridazo.booster.fast.speedy.phone.all.debug.DebugInfoActivity;

import prefs.Prefs;

/**
 * The debug-screen fixed-IP switch. Turning it on also saves the address in the field, so the
 * address and the switch agree even when the field was filled before.
 */
public final class FixIpToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugInfoActivity activity;

    public FixIpToggleListener(DebugInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean("key_enable_fix_ip", isChecked);
        if (isChecked && activity.fixIpEdit != null) {
            Prefs.putString("key_fix_ip", activity.fixIpEdit.getText().toString().trim());
        }
    }
}
