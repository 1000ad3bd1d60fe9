/*
 * Click listener for a ContextDialog. Mode 0 only dismisses it, while any other mode first opens
 * the Play Store from the dialog's context and then dismisses.
 */
package app.dialog;

import android.view.View;

import app.ui.dialog.ContextDialog;
import app.lorrilia.DivUtils;

public final class DismissClickListener implements View.OnClickListener {

    public final int mode;
    public final ContextDialog dialog;

    public DismissClickListener(ContextDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            default:
                // The context is read while the dialog is still showing, before dismiss.
                DivUtils.openPlayStore(dialog.getContext());
                dialog.dismiss();
        }
    }
}
