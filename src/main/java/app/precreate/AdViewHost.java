/*
 * Host that shows ads, reports ad events and finds ad views by id.
 */
package app.precreate;

import android.view.View;

public interface AdViewHost {
    void showAd(String adId, ViewProvider autoView, int displayPos);

    void notifyEvent(int event, String adId);

    View findView(String adId);
}
