package com.bridazo.booster.fast.speedy.phone.smooth.settings;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.allconnect.bean.InitResponse;
import com.mirarex.vpn.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.listeners.ConnectModeSpinnerListener;
import connection.ConnectionStateHolder;
import prefs.Prefs;

/**
 * The settings screen. connectModes holds the connect modes in the order of the mode spinner,
 * which ConnectModeSpinnerListener indexes by position.
 */
public class SettingsActivity extends BaseActivity {

    public final List<String> connectModes = new ArrayList<>();

    public SettingsActivity() {
        super(R.layout.activity_settings);
    }

    /** Fills the mode spinner with the config's connect modes, showing the stored one. */
    @Override
    public void initViews() {
        InitResponse config = ConnectionStateHolder.getInstance().getConfig();
        if (config != null && config.getProtocols() != null) {
            connectModes.addAll(config.getProtocols().keySet());
        }
        Spinner spinner = findViewById(R.id.connect_mode_spinner);
        spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, connectModes));
        spinner.setSelection(Math.max(0, connectModes.indexOf(Prefs.getConnectMode())));
        spinner.setOnItemSelectedListener(new ConnectModeSpinnerListener(this));
    }
}
