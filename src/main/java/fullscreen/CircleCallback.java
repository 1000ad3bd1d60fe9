package fullscreen;

import android.view.View;

import com.bridazo.booster.fast.speedy.phone.ads.nativeads.full.NativeIntAd;

/** The countdown circle once the countdown is over: closes the ad screen. */
public final class CircleCallback implements View.OnClickListener {
    public final NativeIntAd activity;

    public CircleCallback(NativeIntAd activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.releaseAndFinish();
    }
}
