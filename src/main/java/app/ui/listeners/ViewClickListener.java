/*
 * Opens the store listing for a promoted app from one of three screens, reading the package name
 * from a PromoBean argument. Only modes 0, 5 and 6 act. Any other mode matches no case, so the
 * click does nothing.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.FailedActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.MenuActivity;

import app.lorrilia.DivUtils;
import app.servers.PromoServerListFragment;

/**
 * This click listener is shared by many call sites. Mode decides how target and argument are
 * cast and which handler gets the click. Objects of the wrong type for a mode throw
 * ClassCastException.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object argument;

    public ViewClickListener(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Mode 0 expects a MenuActivity target and uses it directly as the context.
                String packageName = ((PromoBean) argument).getPackageName();
                DivUtils.openStoreListing((MenuActivity) target, packageName);
                return;
            }
            case 5: {
                Context context = ((PromoServerListFragment) target).getContext();
                // A fragment that is not attached returns a null context, and then the click is
                // dropped without opening the store.
                if (context != null) {
                    DivUtils.openStoreListing(context, ((PromoBean) argument).getPackageName());
                    return;
                }
                return;
            }
            case 6: {
                FailedActivity connFailedActivity = (FailedActivity) target;
                // Throws NullPointerException when target is null, before the store call.
                connFailedActivity.getClass();
                DivUtils.openStoreListing(connFailedActivity, ((PromoBean) argument).getPackageName());
                return;
            }
        }
    }
}
