/*
 * A self-rescheduling Runnable re-reads the connected seconds from ConnectionStateHolder once a
 * second while ticking is true. setConnectStatus turns ticking on or off. Detaching removes the
 * posted callback, and attaching restarts the loop if ticking is still set.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;

import app.vpn.ConnState;
import connection.ConnectionStateHolder;

/**
 * Time connected, as hh:mm:ss. While connected it ticks every second; otherwise it shows zero.
 */
public class ConnectTimeView extends AppCompatTextView {

    public boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showSeconds(ConnectionStateHolder.getInstance().getConnectedSeconds());
            if (ticking) {
                postDelayed(this, 1000L);
            }
        }
    };

    public ConnectTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showSeconds(0L);
    }

    public void setConnectStatus(ConnState state) {
        // Removing the callback first keeps a second loop from starting when CONNECTED is reported
        // twice.
        removeCallbacks(tick);
        ticking = state == ConnState.CONNECTED;
        if (ticking) {
            tick.run();
        } else {
            showSeconds(0L);
        }
    }

    private void showSeconds(long seconds) {
        // For example, 3725 seconds gives 1, 2 and 5. Hours are not wrapped, so 90000 seconds
        // shows 25 hours.
        setText(getContext().getString(R.string.conn_time_format, seconds / 3600, seconds / 60 % 60, seconds % 60));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ticking survives detachment, so a view that is reattached while connected resumes
        // counting at once.
        if (ticking) {
            tick.run();
        }
    }
}
