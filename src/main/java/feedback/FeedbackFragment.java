/*
 * Builds a dialog whose Send button packs the typed text and device details into a mailto intent
 * and offers it through a chooser. Cancel and Send both close the dialog; Send closes it only
 * after the intent was started or the failure toast was shown.
 */
package feedback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bridazo.booster.fast.speedy.phone.smooth.R;

import util.AppInfo;

/**
 * The drawer's feedback dialog: the user writes a few lines, Send hands them to a mail app
 * addressed to support, together with the app version and device. Without a mail app a toast
 * says the operation failed.
 */
public class FeedbackFragment extends DialogFragment {

    public static final String FEEDBACK_ADDRESS = "support@feedback.example";

    public FeedbackFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        EditText edit = root.findViewById(R.id.feedback_edit);
        // dismissAllowingStateLoss lets the dialog close even after the host's state was saved,
        // where plain dismiss would throw.
        root.findViewById(R.id.action_cancel_btn).setOnClickListener(v -> dismissAllowingStateLoss());
        root.findViewById(R.id.action_ok_btn).setOnClickListener(v -> {
            send(String.valueOf(edit.getText()));
            dismissAllowingStateLoss();
        });
        return root;
    }

    private void send(String text) {
        // Subject and body are built separately, and each is passed through Uri.encode, so spaces,
        // newlines and ampersands in the user's text cannot break the mailto query.
        String subject = getString(R.string.feedback_title) + " - " + AppInfo.getAppName() + " - " + AppInfo.getVersionCode();
        String body = text + "\n\nVersionCode : " + AppInfo.getVersionCode()
                + "\nDevice : " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nSystem Version : " + Build.VERSION.RELEASE;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + FEEDBACK_ADDRESS + "?subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
        // resolveActivity returns null when no installed app handles a mailto SENDTO; in that case
        // the toast is shown instead of the chooser.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, getString(R.string.feedback_title)));
        } else {
            Toast.makeText(requireContext(), R.string.operation_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
