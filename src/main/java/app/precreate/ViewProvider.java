/*
 * Supplies a View on request; AdViewHost.showAd takes one as an argument.
 */
package app.precreate;

import android.view.View;

public interface ViewProvider {
    View getView();
}
