/*
 * Back-press callback shared by several screens, where the action code fixed at construction
 * decides which activity the host is cast to and what back does. Code 0 closes a billing page, 1
 * opens the home screen's exit dialog with a native ad, 2 shows a cached ad while leaving a report
 * screen, and any other code hands back handling to the router activity. The callback is created
 * enabled, so it intercepts back as soon as it is registered with a dispatcher.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.mirarex.vpn.base.BaseActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.router.AppsRouterActivity;

import io.nekohasekai.sfa.R;

import app.connect.MainAdCallback;

import app.dialog.BackPressCallback;
import app.dialog.DialogClickListener;
import app.dialog.NativeAdDialog;

import billing.BillingManager;

import adcache.AdCacheManager;

import callback.ResultCallback;

public final class BackPressHandler extends OnBackPressedCallback {
    public final int action;
    /**
     * Must be the activity subclass that the action code casts it to, or handleOnBackPressed
     * throws ClassCastException.
     */
    public final BaseActivity activity;

    public BackPressHandler(BaseActivity baseActivity, int action) {
        // True enables the callback at once; while enabled it takes back presses from the
        // dispatcher's default handling.
        super(true);
        this.action = action;
        activity = baseActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (action) {
            // Mirrors the close button: the exit offer is tried only for a user without premium
            // (isSupported), and the page closes either way.
            case 0: {
                boolean supported = BillingManager.getInstance().isSupported();
                BillingClientActivity billingActivity = (BillingClientActivity) activity;
                if (supported){
                    billingActivity.closePage();
                }else if (billingActivity.showExitOffer()){
                    billingActivity.closePage();
                }else {
                    billingActivity.closePage();
                }
                return;
            }
            case 1: {
                // Shows the exit dialog unless it is already on screen.
                HomeActivity mainActivity = (HomeActivity) activity;
                Dialog exitDialog = mainActivity.exitDialog;
                if (exitDialog == null || !exitDialog.isShowing()) {
                    NativeAdDialog dialog = new NativeAdDialog(mainActivity, R.style.Theme_App_Dialog);
                    dialog.setCancelable(true);
                    // Back can cancel the dialog but a tap outside cannot, so it stays up until a
                    // button or back is used.
                    dialog.dismissOnTouchOutside = false;
                    dialog.setContentView(R.layout.dialog_exit);
                    // Missing buttons are skipped; any exception while wiring them is logged and
                    // the dialog dismissed.
                    try {
                        View okButton = dialog.findViewById(R.id.action_ok_btn);
                        if (okButton != null) {
                            okButton.setOnClickListener(new DialogClickListener(dialog, 0));
                        }
                        View cancelButton = dialog.findViewById(R.id.action_cancel_btn);
                        if (cancelButton != null) {
                            cancelButton.setOnClickListener(new DialogClickListener(dialog, 1));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                    // Back pressed inside the dialog goes to its own dispatcher, here
                    // BackPressCallback action 0, not to this activity callback.
                    dialog.getOnBackPressedDispatcher().addCallback(dialog, new BackPressCallback(true, 0));
                    // The ad view can only be found after setContentView has inflated the exit
                    // layout into the dialog.
                    dialog.adView = dialog.findViewById(com.ironsource.adapters.admob.R.id.native_ad_view);
                    dialog.show();
                    mainActivity.exitDialog = dialog;
                    dialog.listener = new MainAdCallback(mainActivity, 0);
                }
                return;
            }
            case 2: {
                Activity reportActivity = (ReportActivity) activity;
                // showAd is called with the activity before finish is requested; ResultCallback
                // code 7 is passed as its callback.
                AdCacheManager.getInstance().showAd(reportActivity, new ResultCallback(7));
                reportActivity.finish();
                return;
            }
            default:
                ((AppsRouterActivity) activity).handleBack();
                return;
        }
    }
}
