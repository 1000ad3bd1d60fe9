/*
 * Handles ad and dialog events for HomeActivity. Closing or completing an ad opens
 * LocationActivity in every mode. On dialog cancel, mode 0 does nothing, and other modes show a
 * cached ad on the home fragment with a ConnectAdCallback in mode 4, so closing that ad launches
 * ReportActivity for a stop. A back press in mode 0 sends the task to the background.
 */
package app.connect;

import com.bridazo.booster.fast.speedy.phone.smooth.location.LocationActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity;

import adcache.AdCacheManager;
import app.ads.callbacks.AdListener;
import dialogbase.DialogListener;

/**
 * HomeActivity 中广告与对话框事件的回调处理
 */
public final class MainAdCallback implements DialogListener, AdListener {

    public final int mode;
    public final HomeActivity activity;

    public MainAdCallback(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        LocationActivity.open(this.activity);
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdCompleted() {
        LocationActivity.open(this.activity);
    }

    @Override
    public void onOptimizeCancel() {
        switch (this.mode) {
            case 0:
                return;
            default:
                ConnectFragment connectFragment = this.activity.homeFragment;
                // The home fragment can be null, and then no ad is shown.
                if (connectFragment != null) {
                    AdCacheManager.getInstance().showAd(connectFragment.getActivity(), new ConnectAdCallback(connectFragment, 4));
                    return;
                }
                return;
        }
    }

    @Override
    public void onBackPressedAd() {
        switch (this.mode) {
            case 0:
                this.activity.moveTaskToBack(true);
                return;
            default:
                return;
        }
    }
}
