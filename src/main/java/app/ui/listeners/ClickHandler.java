/*
 * One OnClickListener serves two click actions, chosen by the kind fixed at construction. Kind 8
 * casts target to a BaseDialog and any other kind casts it to an Activity, so a mismatched pair
 * throws ClassCastException on the first click.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import dialogbase.BaseDialog;
import dialogbase.DialogListener;

/** Click listeners by kind: 6 finishes the activity; 8 cancels a dialog (listener told once). */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 8: {
                BaseDialog dialog = (BaseDialog) target;
                DialogListener listener = dialog.listener;
                if (listener != null) {
                    listener.onCancelled();
                    // The listener is cleared after the call, so a second click cannot report the
                    // cancel twice.
                    dialog.listener = null;
                }
                dialog.dismiss();
                break;
            }
            default:
                ((Activity) target).finish();
                break;
        }
    }
}
