/*
 * A non-cancelable dialog built on the one-shot native ad layout. The constructor turns off cancel
 * and back and attaches a ClickHandler in mode 8 to the cancel button. onCreate shows the ad
 * indicator and posts a Dispatcher(this, 20) through AdCacheManager after the configured delay.
 * onStop dismisses the dialog, so it never outlives its stopped window.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import io.nekohasekai.sfa.R;

import java.util.Random;

import app.ui.listeners.ClickHandler;
import dispatch.Dispatcher;
import adcache.AdCacheManager;
import dialogbase.BaseDialog;

public final class RandomDialog extends BaseDialog {

    public static final int defaultMode = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Random random = new Random();

    public RandomDialog(FragmentActivity context) {
        super(context, R.style.Theme_App_Dialog);
        setCancelable(false);
        backEnabled = false;
        setContentView(R.layout.one_shot_native_ad_layout);

        View view = findViewById(R.id.action_cancel_btn);
        if (view != null) {
            view.setOnClickListener(new ClickHandler(this, 8));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both branches of the parity test make the indicator visible, so the random value does
        // not change what is shown; a negative odd value gives a remainder of -1 and takes the
        // else branch.
        int rand = random.nextInt();
        if (rand % 2 == 0) {
            View adIndicator = findViewById(R.id.oneshotNativeAd);
            if (adIndicator != null) adIndicator.setVisibility(View.VISIBLE);
        } else {
            View adIndicator = findViewById(R.id.oneshotNativeAd);
            if (adIndicator != null) adIndicator.setVisibility(View.VISIBLE);
        }

        int delaySeconds;
        try {
            delaySeconds = AdCacheManager.getInstance().getConfig().delaySeconds;
        } catch (Exception e) {
            e.printStackTrace();
            delaySeconds = 10;
        }

        // The multiplication by 1000L is done in long arithmetic, so large second counts don't
        // overflow int; for example, 5 seconds becomes 5000 ms.
        AdCacheManager.getInstance().postDelayed(delaySeconds * 1000L, new Dispatcher(this, 20));
    }

    @Override
    public final void onStop() {
        super.onStop();
        dismiss();
    }
}
