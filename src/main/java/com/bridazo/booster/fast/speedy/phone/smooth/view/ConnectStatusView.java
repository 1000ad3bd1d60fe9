/*
 * Maps each ConnState to a status string and a text color. The constructor shows
 * VpnConnectManager's current state. The view does not listen for changes itself, so callers must
 * push each new state through setConnectStatus.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bridazo.booster.fast.speedy.phone.smooth.R;

import app.vpn.ConnState;
import app.vpn.VpnConnectManager;

/**
 * The connect screen's state line ("Not connected", "Connecting…", "Connected"...).
 */
public class ConnectStatusView extends AppCompatTextView {

    public ConnectStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This step is skipped in the layout editor preview, so the preview does not call into
        // VpnConnectManager.
        if (!isInEditMode()) {
            setConnectStatus(VpnConnectManager.getConnState());
        }
    }

    public void setConnectStatus(ConnState state) {
        int text;
        // A null state throws NullPointerException when it reaches the switch.
        switch (state) {
            case LOADING:
                text = R.string.conn_status_loading;
                break;
            case CONNECTING:
                text = R.string.conn_status_connecting;
                break;
            case SELECTING:
                text = R.string.conn_status_selecting;
                break;
            case CONNECTED:
                text = R.string.conn_status_connected;
                break;
            case DISCONNECTING:
                text = R.string.conn_status_disconnecting;
                break;
            // Any state not listed above shows the disabled text.
            default:
                text = R.string.conn_status_disabled;
        }
        setText(text);
        // Only CONNECTED uses the on color. Every other state, including connecting, uses the
        // secondary text color.
        setTextColor(ContextCompat.getColor(getContext(), state == ConnState.CONNECTED ? R.color.colorButtonOn : R.color.colorSecondaryText));
    }
}
