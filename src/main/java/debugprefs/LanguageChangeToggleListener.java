package debugprefs;

import android.widget.CompoundButton;

import prefs.Prefs;

/** The debug-screen switch that forces ad param 3 to reload on a language change. */
public final class LanguageChangeToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean("key_force_load_adparam3_when_language_change", isChecked);
    }
}
