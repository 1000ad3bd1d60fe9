package dialogbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.activity.OnBackPressedCallback;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.bridazo.booster.fast.speedy.phone.smooth.app.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.ActionDialog;
import app.ui.dialog.ContextDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    static class Recorder implements DialogListener {
        final StringBuilder calls = new StringBuilder();

        @Override
        public void onBackPressedAd() {
            calls.append("ad ");
        }

        @Override
        public void onRefresh() {
            calls.append("refresh ");
        }

        @Override
        public void onOptimizeCancel() {
            calls.append("optimizeCancel ");
        }

        @Override
        public void onReset() {
            calls.append("reset ");
        }
    }

    private final AppTest.Screen activity = Robolectric.buildActivity(AppTest.Screen.class).setup().get();

    @Test
    public void backCancelsAndTellsTheListener() {
        ContextDialog dialog = new ContextDialog(activity, R.style.Theme_App_Dialog);
        Recorder recorder = new Recorder();
        dialog.listener = recorder;
        dialog.show();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals("optimizeCancel reset ", recorder.calls.toString());
    }

    @Test
    public void backIsIgnoredWhenDisabledAndGoesToAddedCallbacksFirst() {
        ContextDialog dialog = new ContextDialog(activity, R.style.Theme_App_Dialog);
        dialog.backEnabled = false;
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.backEnabled = true;
        int[] handled = {0};
        dialog.getOnBackPressedDispatcher().addCallback(dialog, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handled[0]++;
            }
        });
        dialog.onBackPressed();
        assertEquals(1, handled[0]);
        assertTrue(dialog.isShowing());
    }

    // H5 / L3: the refresh dialog's OK confirms (an ad, then the refresh).
    @Test
    public void refreshDialogOkConfirms() {
        ActionDialog dialog = ActionDialog.showRefreshDialog(activity);
        Recorder recorder = new Recorder();
        dialog.listener = recorder;
        dialog.findViewById(R.id.action_ok_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ad refresh ", recorder.calls.toString());
    }
}
