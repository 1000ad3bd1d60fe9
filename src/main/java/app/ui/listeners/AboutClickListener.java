/*
 * Handles clicks on the about screen for one AboutActivity, with a mode fixed at construction
 * choosing the action. Mode 0 closes the activity. Every other mode copies the device UUID to the
 * clipboard and confirms with a short toast.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bridazo.booster.fast.speedy.phone.smooth.settings.AboutActivity;

import io.nekohasekai.sfa.R;

import device.DeviceIds;

public final class AboutClickListener implements View.OnClickListener {

    public final int mode;
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity, int mode) {
        this.mode = mode;
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity aboutActivity = this.activity;
        switch (this.mode) {
            case 0: {
                aboutActivity.finish();
                return;
            }
            // The clip is labeled with the feedback user id string and holds only the UUID text,
            // so pasting gives just the identifier.
            default: {
                ((ClipboardManager) aboutActivity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(aboutActivity.getString(R.string.debug_feedback_user_id), DeviceIds.getUuid()));
                Toast.makeText(aboutActivity, aboutActivity.getString(R.string.debug_copy_success), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
