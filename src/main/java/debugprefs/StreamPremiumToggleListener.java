package debugprefs;

import android.widget.CompoundButton;

import com.bridazo.booster.fast.speedy.phone.all.R;
import com.bridazo.booster.fast.speedy.phone.all.debug.DebugInfoActivity;

import prefs.Prefs;

/** The debug-screen switch for streaming and premium, saved under the key its string names. */
public final class StreamPremiumToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugInfoActivity activity;

    public StreamPremiumToggleListener(DebugInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Prefs.putBoolean(activity.getString(R.string.pref_enable_streaming_and_premium), isChecked);
    }
}
