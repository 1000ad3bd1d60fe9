package app.ui.runnable;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bridazo.booster.fast.speedy.phone.ads.view.MinHeightTextView;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.my.target.c9_2;
import com.my.target.common.MyTargetContentProvider;
import com.my.target.common.views.StarsRatingView;
import com.my.target.d3_2;
import com.my.target.f5;
import com.my.target.i3_2;
import com.my.target.m0_2;
import com.my.target.t9_2;
import com.my.target.vb_2;
import com.my.target.yb_2;
import com.my.target.z2_2;
import com.bridazo.booster.fast.speedy.phone.smooth.main.home.MainActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.main.privacy.PrivacyActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.main.start.StartActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.rate.RateStarView;
import com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout;

import connect.ConnectDialog;

/**
 * Runs one of several actions on target, chosen by kind. Each kind expects target to be one exact
 * type, so a kind paired with the wrong object throws ClassCastException when run.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public TaskDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            case 0:
                MinHeightTextView view = (MinHeightTextView) target;
                ViewParent parent = view.getParent();
                // A view with no ViewGroup parent, such as one that is detached, is left alone.
                if (!(parent instanceof ViewGroup)) {
                    return;
                }
                View group = (ViewGroup) parent;
                // Hide the container when it is shorter than the view's minimum height
                if (group.getHeight() < view.minHeight) {
                    // 8 is View.GONE, so the container takes up no layout space.
                    group.setVisibility(8);
                }
                return;
            case 1:
                Activity activity = (PrivacyActivity) target;
                MainActivity.start(activity);
                // Finishing after starting MainActivity removes the privacy screen from the back
                // stack, so Back does not return to it.
                activity.finish();
                return;
            case 2:
                com.unity3d.scar.adapter.common.a_2 adapter = (com.unity3d.scar.adapter.common.a_2) target;
                StartActivity startActivity = (StartActivity) adapter.d;
                // When canProceed is false this kind does nothing at all.
                if (startActivity.canProceed) {
                    startActivity.proceed(0L);
                }
                return;
            case 3:
                LevelPlayNativeAd.c((LevelPlayNativeAd) target);
                return;
            case 4:
                ((ViewPagerFixedSizeLayout) target).requestLayout();
                return;
            case 5:
                ((c9_2) target).e();
                return;
            case 6:
                ((d3_2) target).g();
                return;
            case 7:
                ((d3_2.b_2) target).d();
                return;
            case 8:
                ((f5) target).q();
                return;
            case 9:
                ((i3_2) target).a();
                return;
            case 10:
                ((m0_2) target).c();
                return;
            case 11:
                ((t9_2) target).b();
                return;
            case 12:
                ((vb_2) target).a();
                return;
            case 13:
                ((yb_2) target).b();
                return;
            case 14:
                ((z2_2) target).b();
                return;
            case 15:
                ((MyTargetContentProvider) target).a();
                return;
            case 16:
                ConnectDialog dialog = (ConnectDialog) target;
                // Passes the dialog's current state back into setState, so its effects run again
                // without changing the value.
                dialog.setState(dialog.state, false);
                return;
            case 17:
                RateStarView rateView = (RateStarView) target;
                // Passes the current rating back into setRating, so its effects run again without
                // changing the value.
                rateView.setRating(rateView.rating, false);
                return;
            // Every kind not listed above lands here, including negative values and values above
            // 17.
            default:
                ((StarsRatingView) target).a();
        }
    }
}
