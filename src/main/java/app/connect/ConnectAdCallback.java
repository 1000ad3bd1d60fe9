/*
 * Routes ad and dialog events from ConnectFragment to the next connection step, and the int mode
 * picks the branch inside each callback. When an ad closes or completes, mode 1 shows the start
 * report, mode 4 opens ReportActivity for a stop, and any other mode shows the stop report on the
 * fragment. On dialog cancel, mode 0 hands off to the fragment and mode 2 shows a cached ad that
 * wraps this callback. A back press outside modes 0 and 2 marks the connection as disconnecting.
 * It then either posts a task shortly or schedules an ad after a configured delay.
 */
package app.connect;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity;

import adcache.AdCacheManager;
import app.ads2.WrappedTarget;
import app.ads.callbacks.AdListener;
import home.HomeController;
import app.core.BaseFragment;
import dialogbase.DialogListener;
import app.log.LogBuffer;
import app.callbacks2.TaskRunnable;
import app.vpn.ConnState;

/**
 * ConnectFragment 内广告与对话框事件回调的内置实现
 */
public final class ConnectAdCallback implements DialogListener, AdListener, HomeController {

    /**
     * Branch selector read by every callback; the code tests 0, 1, 2 and 4, and other values take
     * each method's default branch.
     */
    public final int mode;
    public final ConnectFragment owner;

    public ConnectAdCallback(ConnectFragment fragment, int mode) {
        this.mode = mode;
        this.owner = fragment;
    }

    @Override
    public ConnectFragment getHost() {
        return owner;
    }

    @Override
    public void onAdClosed() {
        ConnectFragment connectFragment = this.owner;
        switch (this.mode) {
            case 1:
                connectFragment.showConnReport("action_start");
                return;
            case 4:
                ReportActivity.launch(connectFragment.getContext(), "action_stop");
                return;
            default:
                connectFragment.showConnReport("action_stop");
                return;
        }
    }

    @Override
    public void onAdClicked() {
        switch (this.mode) {
            case 0:
            case 2:
            default:
                return;
        }
    }

    @Override
    public void onAdShowed() {
        switch (this.mode) {
            case 0:
            case 2:
            default:
                return;
        }
    }

    /**
     * Same branching as onAdClosed, so finishing an ad and closing it lead to the same report
     * step.
     */
    @Override
    public void onAdCompleted() {
        ConnectFragment connectFragment = this.owner;
        switch (this.mode) {
            case 1:
                connectFragment.showConnReport("action_start");
                return;
            case 4:
                ReportActivity.launch(connectFragment.getContext(), "action_stop");
                return;
            default:
                connectFragment.showConnReport("action_stop");
                return;
        }
    }

    @Override
    public void onOptimizeCancel() {
        ConnectFragment connectFragment = this.owner;
        switch (this.mode) {
            case 0:
                connectFragment.handleDialogCancel();
                return;
            case 2:
                LogBuffer.appendLine("optimizing dialog on cancel, show conn ad...");
                // Shows a cached ad on the fragment's activity, passing this callback wrapped with
                // code 1.
                AdCacheManager.getInstance().showAd(connectFragment.getActivity(), new WrappedTarget(this, 1));
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressedAd() {
        switch (this.mode) {
            case 0:
            case 2:
                break;
            default:
                ConnectFragment connectFragment = this.owner;
                // The state becomes DISCONNECTING before either path below, whether or not an ad
                // can be shown now.
                BaseFragment.setState(ConnState.DISCONNECTING);
                AdCacheManager.getInstance();
                // If a "start" ad may be shown now, a task built from this callback with code 23
                // is posted 300 ms later on the fragment's handler, and no ad is scheduled.
                if (AdCacheManager.canShowAd("start")) {
                    connectFragment.handler.postDelayed(new TaskRunnable(this, 23), 300L);
                    break;
                }
                AdCacheManager adCacheManager = AdCacheManager.getInstance();
                // The default of 10 stays if reading the config throws; a timeout of 10 becomes a
                // 10000 ms delay for scheduleAd.
                int timeout = 10;
                try {
                    timeout = adCacheManager.getConfig().timeout;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // timeout is configured in seconds
                AdCacheManager.getInstance().scheduleAd(timeout * 1000L, new WrappedTarget(this, 2));
                break;
        }
    }
}
