/*
 * Click listener for a NativeAdDialog. Mode 0 dismisses and then confirms, and any other mode
 * dismisses and then cancels; the listener is null-checked each time.
 */
package app.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final NativeAdDialog dialog;

    public DialogClickListener(NativeAdDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                if (dialog.listener != null) {
                    dialog.listener.onConfirmed();
                }
                break;
            default:
                dialog.dismiss();
                if (dialog.listener != null) {
                    dialog.listener.onCancelled();
                }
        }
    }
}
