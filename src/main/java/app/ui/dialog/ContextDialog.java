package app.ui.dialog;

import android.content.Context;

import dialogbase.BaseDialog;

/**
 * A plain dialog over an activity (the first-connection rate prompt).
 */
public class ContextDialog extends BaseDialog {

    public ContextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
