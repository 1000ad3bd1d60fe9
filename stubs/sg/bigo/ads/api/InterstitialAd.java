// Stand-in for Bigo Ads sg.bigo.ads.api.InterstitialAd.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private final String slotId;
    private AdInteractionListener listener;
    private boolean destroyed;

    InterstitialAd(String slotId) {
        this.slotId = slotId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** Opens, records the impression and closes, in that order, on the main looper; a destroyed ad reports an error. */
    public void show() {
        boolean gone = destroyed;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdInteractionListener l = listener;
            if (l == null) return;
            if (gone) {
                l.onAdError(new AdError(1, "ad " + slotId + " is destroyed"));
                return;
            }
            l.onAdOpened();
            l.onAdImpression();
            l.onAdClosed();
        });
    }

    public boolean isExpired() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
