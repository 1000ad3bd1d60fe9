/*
 * Runnable that passes its stored InMobiInterstitial to a static method `a` on one of two
 * ironsource adapter classes, chosen by the `kind` fixed at construction.
 */
package app.ads.inmobi;

import com.inmobi.ads.InMobiInterstitial;
import com.ironsource.adapters.inmobi.interstitial.InMobiInterstitialAdapter;
import com.ironsource.adapters.inmobi.rewardedvideo.InMobiRewardedVideoAdapter;

public final class InMobiShowTask implements Runnable {
    public final int kind;
    public final InMobiInterstitial interstitial;

    public InMobiShowTask(InMobiInterstitial interstitial, int kind) {
        this.kind = kind;
        this.interstitial = interstitial;
    }

    @Override
    public final void run() {
        // A kind of 0 goes to the interstitial adapter; every other value, negatives included,
        // goes to the rewarded-video adapter.
        switch (kind) {
            case 0:
                InMobiInterstitialAdapter.a(interstitial);
                return;
            default:
                InMobiRewardedVideoAdapter.a(interstitial);
                return;
        }
    }
}
