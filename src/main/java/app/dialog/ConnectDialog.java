package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.rate.RateStarView;

import app.ui.dialog.ContextDialog;

/**
 * The rate dialog. state is the number of stars the user chose (0 = none yet). Rate with four or
 * five stars records the good rating and opens the store page; Later cancels, and the listener
 * hears of either.
 */
public final class ConnectDialog extends ContextDialog {

    public int state;
    public final RateStarView starView;
    public final TextView hintView;
    public final View okButton;

    public ConnectDialog(Activity activity) {
        super(activity, R.style.Theme_App_Dialog);
        setCancelable(true);
        setContentView(R.layout.dialog_rate);
        starView = findViewById(R.id.rate_star_view);
        hintView = findViewById(R.id.rate_hint);
        okButton = findViewById(R.id.action_ok_btn);
        starView.listener = rating -> setState((int) rating, true);
        okButton.setOnClickListener(v -> {
            boolean good = state >= 4;
            if (good) {
                com.bumptech.glide.AppHelpers.prefs().edit().putBoolean("has_rate_good_key", true).apply();
            }
            new DismissClickListener(this, good ? 1 : 0).onClick(v);
            if (listener != null) listener.onConfirmed();
        });
        findViewById(R.id.action_cancel_btn).setOnClickListener(v -> {
            cancel();
            if (listener != null) listener.onCancelled();
        });
        setState(0, false);
    }

    public void setState(int state, boolean fromUser) {
        this.state = state;
        if (!fromUser) {
            starView.setRating(state, false);
        }
        okButton.setEnabled(state > 0);
        hintView.setText(state == 0 ? "" : getContext().getString(state >= 4 ? R.string.rate_hint_good : R.string.rate_hint_bad));
    }
}
