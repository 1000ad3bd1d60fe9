package dialogbase;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Base of the app's dialogs. It has a listener, a lifecycle (created, started while showing)
 * and its own back-press dispatcher: callbacks added to it take the back key first; otherwise
 * back cancels the dialog and tells the listener, unless backEnabled is false.
 */
public class BaseDialog extends AppCompatDialog implements LifecycleOwner {

    public DialogListener listener;

    /** Whether a touch outside the dialog dismisses it; read when the dialog starts. */
    public boolean dismissOnTouchOutside = true;

    /** Whether the back key may close the dialog. */
    public boolean backEnabled = true;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new Runnable() {
        @Override
        public void run() {
            if (backEnabled) {
                cancel();
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        }
    });

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public boolean getCancelOnOutside() {
        return dismissOnTouchOutside;
    }

    public void setCancelOnOutside(boolean cancelOnOutside) {
        dismissOnTouchOutside = cancelOnOutside;
    }

    @NonNull
    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setCanceledOnTouchOutside(dismissOnTouchOutside);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onStop() {
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        super.onStop();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
