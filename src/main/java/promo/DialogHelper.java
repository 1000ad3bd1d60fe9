/*
 * Builds and shows home's promotion dialog from the content ad. When there is no content ad, it
 * falls back to the default title and shows Cancel as the only button.
 */
package promo;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.bridazo.booster.fast.speedy.phone.ads.config.ContentAdsBean;
import com.bridazo.booster.fast.speedy.phone.smooth.R;

import ads.AdManager;
import app.lorrilia.DivUtils;

/**
 * Home's promotion dialog for the app named by the ads config's content ad: its title and text,
 * and Install opening its store page.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static AlertDialog createDialog(Activity activity) {
        ContentAdsBean contentAd = AdManager.getInstance().getContentAd();
        // Cancel has a null listener, so it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(contentAd != null && contentAd.title != null ? contentAd.title : activity.getString(R.string.promo_title))
                .setNegativeButton(R.string.action_cancel, null);
        if (contentAd != null) {
            builder.setMessage(contentAd.description);
            // The package name is read once here, so the Install click opens the store page for
            // the ad seen when the dialog was built.
            String packageName = contentAd.packageName;
            builder.setPositiveButton(R.string.promo_install, (dialog, which) -> DivUtils.openStoreListing(activity, packageName));
        }
        AlertDialog dialog = builder.create();
        // The dialog is already on screen when it is returned, so the caller only keeps it to
        // dismiss it later.
        dialog.show();
        return dialog;
    }
}
