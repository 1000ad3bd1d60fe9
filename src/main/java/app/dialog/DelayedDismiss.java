/*
 * Runs against the RandomDialog held as the Dispatcher's target: it fires onCancelled on that
 * dialog's listener, clears the listener, and then dismisses the dialog. The three branches of the
 * switch are identical, so every mode value produces the same result.
 */
package app.dialog;

import dispatch.Dispatcher;
import dialogbase.DialogListener;

// Notifies the dialog's listener once, then dismisses the dialog
public final class DelayedDismiss implements Runnable {

    public final int mode;

    public final Dispatcher holder;

    public DelayedDismiss(Dispatcher holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The target must be a RandomDialog, or this cast throws ClassCastException.
                RandomDialog dialog = (RandomDialog) holder.target;
                DialogListener listener = dialog.listener;
                if (listener != null) {
                    listener.onCancelled();
                    // Nulling the listener means a second run dismisses again but does not notify
                    // a second time.
                    dialog.listener = null;
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                RandomDialog dialog = (RandomDialog) holder.target;
                DialogListener listener = dialog.listener;
                if (listener != null) {
                    listener.onCancelled();
                    dialog.listener = null;
                }
                dialog.dismiss();
                break;
            }
            default: {
                RandomDialog dialog = (RandomDialog) holder.target;
                DialogListener listener = dialog.listener;
                if (listener != null) {
                    listener.onCancelled();
                    dialog.listener = null;
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
