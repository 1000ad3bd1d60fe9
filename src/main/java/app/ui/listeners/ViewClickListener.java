package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
import com.inmobi.media.L7;
import com.inmobi.media.l7_2;
import com.my.target.common.menu.MenuAction;
import com.my.target.g;
import com.my.target.l8_2;
import com.my.target.mb_2;
import com.my.target.o8_2;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.FailedActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.MenuActivity;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.OnBalloonClickListener;
import com.skydoves.balloon.OnBalloonOverlayClickListener;

import app.lorrilia.DivUtils;
import app.servers.PromoServerListFragment;

/**
 * This click listener is shared by many call sites. Mode decides how first and second are cast and
 * which handler gets the click. Objects of the wrong type for a mode throw ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final Object first;
    public final Object second;

    public ViewClickListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.first = target;
        this.second = argument;
    }

    @Override
    public final void onClick(View view) {
        Object argument = this.second;
        Object target = this.first;
        switch (this.mode) {
            case 0: {
                int marker = MenuActivity.initMarker;
                // Opens the store listing for the promoted package name.
                String packageName = ((PromoBean) argument).getPackageName();
                DivUtils.openStoreListing((MenuActivity) target, packageName);
                return;
            }
            // Modes 1 to 4, 7, 8 and the default pass both objects and the clicked view on to
            // library callbacks.
            case 1:
                Snackbar.a((Snackbar) target, (View.OnClickListener) argument, view);
                return;
            case 2:
                Balloon.d((OnBalloonClickListener) target, (Balloon) argument, view);
                return;
            case 3:
                Balloon.b((OnBalloonOverlayClickListener) target, (Balloon) argument, view);
                return;
            case 4:
                L7.a((L7) target, (l7_2) argument, view);
                return;
            case 5: {
                // getContext() returns null when the fragment is not attached, and the click is
                // then ignored.
                Context context = ((PromoServerListFragment) target).getContext();
                if (context != null) {
                    DivUtils.openStoreListing(context, ((PromoBean) argument).getPackageName());
                    return;
                }
                return;
            }
            case 6: {
                int marker = FailedActivity.initMarker;
                FailedActivity connFailedActivity = (FailedActivity) target;
                // getClass() here only null-checks the activity.
                connFailedActivity.getClass();
                DivUtils.openStoreListing(connFailedActivity, ((PromoBean) argument).getPackageName());
                return;
            }
            case 7:
                g menuHandler = (g) target;
                menuHandler.a((MenuAction) argument, view);
                return;
            case 8:
                ((mb_2) target).a((l8_2) argument, view);
                return;
            default:
                ((o8_2) target).a((l8_2) argument, view);
                return;
        }
    }
}
