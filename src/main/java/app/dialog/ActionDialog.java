/*
 * A dialog whose click handling depends on a mode fixed at construction. showRefreshDialog builds
 * a mode-3 instance on the single-title layout, points its buttons and root view at the dialog
 * itself as click listener, and shows it. onClick then picks dismiss or cancel and the matching
 * listener callback based on the mode and the id of the clicked view. The listener field comes
 * from BaseDialog and may be null, so every callback checks it first.
 */
package app.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import io.nekohasekai.sfa.R;

import dialogbase.BaseDialog;

public final class ActionDialog extends BaseDialog implements View.OnClickListener {

    public final int mode;

    public ActionDialog(Activity context, int themeResId, int mode) {
        super(context, themeResId);
        this.mode = mode;
    }

    public static ActionDialog showRefreshDialog(FragmentActivity context) {
        String msg = context.getString(R.string.disconnect_to_refresh_msg);
        // Mode 3 has no case of its own and falls to the default branch: cancel or a tap on the
        // root view cancels, and OK confirms.
        ActionDialog dialog = new ActionDialog(context, R.style.Theme_App_Dialog, 3);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.base_single_title_dialog_layout);

        TextView dialogTitleTv = dialog.findViewById(R.id.tv_dialog_title);
        // If view wiring throws, for example because a view id is absent from the layout and
        // findViewById returns null, the exception is printed and the dialog dismissed.
        try {
            dialogTitleTv.setText(msg);
            dialog.findViewById(R.id.action_cancel_btn).setOnClickListener(dialog);
            dialog.findViewById(R.id.action_ok_btn).setOnClickListener(dialog);
            dialog.findViewById(R.id.dialog_root_view).setOnClickListener(dialog);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        dialog.show();
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // In mode 0 only the cancel and OK buttons respond, and taps on the root view are
            // ignored; the dialog is dismissed before the listener is told.
            case 0:
                int id = v.getId();
                if (id == R.id.action_cancel_btn) {
                    dismiss();
                    if (listener != null) listener.onCancelled();
                } else if (id == R.id.action_ok_btn) {
                    dismiss();
                    if (listener != null) listener.onConfirmed();
                }
                break;
            // In mode 1 only the upgrade button responds, and unlike the other modes the listener
            // is notified before the dialog is dismissed.
            case 1:
                if (v.getId() == R.id.btnUpgrade) {
                    if (listener != null) {
                        listener.onConfirmed();
                    }
                    dismiss();
                }
                break;
            case 2:
                int id2 = v.getId();
                // Dialog.cancel() runs any OnCancelListener and then dismisses, so the cancel
                // paths differ from OK, which only dismisses.
                if (id2 == R.id.action_cancel_btn || id2 == R.id.dialog_root_view) {
                    cancel();
                    if (listener != null) listener.onCancelled();
                } else if (id2 == R.id.action_ok_btn) {
                    dismiss();
                    if (listener != null) listener.onConfirmed();
                }
                break;
            default:
                int id3 = v.getId();
                if (id3 == R.id.action_cancel_btn || id3 == R.id.dialog_root_view) {
                    cancel();
                    if (listener != null) listener.onCancelled();
                } else if (id3 == R.id.action_ok_btn) {
                    dismiss();
                    if (listener != null) listener.onConfirmed();
                }
        }
    }
}
