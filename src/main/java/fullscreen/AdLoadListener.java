package fullscreen;

import com.bridazo.booster.fast.speedy.phone.ads.nativeads.full.NativeIntAd;

import app.ads.callbacks.AdListener;

/** The rendered ad's listener in the full-screen native ad: a click or close ends the screen. */
public final class AdLoadListener implements AdListener {
    public final NativeIntAd activity;

    public AdLoadListener(NativeIntAd activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        activity.releaseAndFinish();
    }

    @Override
    public void onAdClosed() {
        activity.releaseAndFinish();
    }

    @Override
    public void onAdCompleted() {
    }

    @Override
    public void onAdShowed() {
    }
}
