/*
 * Handles long presses for an AboutActivity or a ConnectFragment, with the mode deciding how
 * target is cast. Mode 0 opens the ad inspector, and other modes only cast and return.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.AboutActivity;

import app.connect.ConnectFragment;

public final class AboutLongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final Object target;

    public AboutLongClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0: {
                AboutActivity aboutActivity = (AboutActivity) target;
                // Throws NullPointerException when target is null, before the inspector opens.
                aboutActivity.getClass();
                MobileAds.openAdInspector(aboutActivity, new androidx.media3.common.AdInspectorClosedCallback(25));
                // Returning false leaves the long press unconsumed, while the default branch
                // returns true and consumes it.
                return false;
            }
            default:
                ((ConnectFragment) target).getClass();
                return true;
        }
    }
}
