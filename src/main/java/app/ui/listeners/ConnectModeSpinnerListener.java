/*
 * Stores the connect mode chosen in a SettingsActivity spinner, encrypted under a fixed preference
 * key.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.bridazo.booster.fast.speedy.phone.smooth.settings.SettingsActivity;

import prefs.secure.EncryptedPrefs;

public final class ConnectModeSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final SettingsActivity activity;

    public ConnectModeSpinnerListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The position indexes connectModes directly, so that list must match the spinner's item
        // order; picking item 2 stores connectModes.get(2).
        String mode = this.activity.connectModes.get(position);
        EncryptedPrefs.putEncryptedString("pref_current_connect_mode_key_2455", mode);
    }

    /**
     * Writes nothing, so the previously stored mode is kept.
     */
    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
