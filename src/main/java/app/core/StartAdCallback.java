/*
 * Routes dialog and ad events from the start screen to StartActivity. Confirming the dialog opens
 * the Play Store, and cancelling does nothing. An ad that completes or closes advances to the next
 * screen. A click or a successful show sets a flag on the activity. Each ad event also logs an
 * analytics event tagged "start".
 */
package app.core;

import com.bridazo.booster.fast.speedy.phone.smooth.ui.start.StartActivity;

import app.ads.callbacks.AdListener;
import app.lorrilia.DivUtils;
import dialogbase.DialogListener;
import adconfig.AdLogTag;
import analytics.Analytics;

public final class StartAdCallback implements DialogListener, AdListener {

    public final StartActivity activity;

    public StartAdCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        DivUtils.openPlayStore(activity);
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onAdCompleted() {
        // Both completion and close call openNextScreen, so the screen advances whichever of the
        // two the ad reports.
        activity.openNextScreen();
        Analytics.logEvent(AdLogTag.create("start"), "scenario miss");
    }

    @Override
    public void onAdClicked() {
        activity.adClicked = true;
        Analytics.logEvent(AdLogTag.create("start"), "scenario on ad clicked");
    }

    @Override
    public void onAdClosed() {
        activity.openNextScreen();
        Analytics.logEvent(AdLogTag.create("start"), "scenario on ad closed");
    }

    @Override
    public void onAdShowed() {
        activity.adShowed = true;
        Analytics.logEvent(AdLogTag.create("start"), "scenario show success");
    }
}
