/*
 * One object serves either as a Runnable or as a Bigo native-ad load listener. run acts only for
 * kind 20, while the load callbacks ignore kind and cast target to BigoNativeHolder, so the target
 * must be one when the object is used as a listener.
 */
package dispatch;

import app.ads.BigoNativeHolder;
import app.dialog.DelayedDismiss;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.NativeAd;

/**
 * Small callbacks for one target, by kind: 6 the Bigo native load listener of a BigoNativeHolder;
 * 20 RandomDialog's timed dismiss.
 */
public final class Dispatcher implements Runnable, AdLoadListener<NativeAd> {
    public final Object target;
    public final int kind;

    public Dispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                // Passes this dispatcher, not the target, to DelayedDismiss with kind 0.
                new DelayedDismiss(this, 0).run();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdLoaded(NativeAd ad) {
        BigoNativeHolder holder = (BigoNativeHolder) target;
        // The ad is set on the holder before notifyLoaded runs.
        holder.setNativeAd(ad);
        holder.notifyLoaded();
    }

    @Override
    public void onError(AdError error) {
        ((BigoNativeHolder) target).notifyLoadFailed(error.getCode(), error.getMessage());
    }
}
