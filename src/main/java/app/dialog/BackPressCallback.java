/*
 * While enabled, this callback intercepts back presses and takes no action, so the press stops
 * here instead of reaching the default back handling.
 */
package app.dialog;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public final int mode;

    public BackPressCallback(boolean enabled, int mode) {
        super(enabled);
        this.mode = mode;
    }

    private void reset() {
    }

    private void dismissBack() {
    }

    // Consumes the back press without doing anything
    @Override
    public final void handleOnBackPressed() {
    }
}
