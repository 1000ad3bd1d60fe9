/*
 * Each instance is bound to one MenuActivity and a mode fixed at construction, and every branch
 * performs a single action and then returns. Most branches start another activity from the menu.
 * The feedback branch instead builds a mailto link from package and device details, and falls back
 * to a toast or a logged error when it cannot go on.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.mirarex.vpn.base.R;
import com.mirarex.vpn.free.master.iap.activity.BillingAccountActivity;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.router.AppsRouterActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.MenuActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.SettingsActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.LanguageOptionsActivity;

import app.network.NetworkInfo;
import util.AppContext;
import app.system.PackageDetails;
import app.system.PackageUtils;
import device.DeviceIds;
import app.core.CountryCodes;
import app.lorrilia.DivUtils;
import analytics.Analytics;
import feedback.FeedbackFragment;
import app.dialog.ConnectDialog;

import java.util.Locale;

/**
 * Dispatches the menu buttons by mode. Mode 0 closes the screen, 1 to 3 open the billing and
 * router screens, and 4 composes a feedback email. Mode 5 opens language selection, 6 shows the
 * rate dialog, 7 shares the app, and anything else opens settings.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MenuActivity activity;

    public MenuClickListener(MenuActivity menuActivity, int mode) {
        this.mode = mode;
        this.activity = menuActivity;
    }

    @Override
    public final void onClick(View view) {
        MenuActivity menuActivity = this.activity;
        switch (this.mode) {
            case 0: {
                menuActivity.finish();
                return;
            }
            case 1: {
                // Branches 1 to 3 pass no extras and do not finish the menu, so it stays on the
                // back stack beneath the new screen.
                menuActivity.startActivity(new Intent(menuActivity, BillingAccountActivity.class));
                return;
            }
            case 2: {
                menuActivity.startActivity(new Intent(menuActivity, BillingClientActivity.class));
                return;
            }
            case 3: {
                menuActivity.startActivity(new Intent(menuActivity, AppsRouterActivity.class));
                return;
            }
            case 4: {
                try {
                    String packageName = AppContext.get().getPackageName();
                    // This stays null when there is no PackageManager or the lookup throws
                    // NameNotFoundException; the versionCode access below then throws, the outer
                    // catch logs it, and no mail is composed.
                    PackageDetails packageDetails = null;
                    try {
                        PackageManager packageManager = AppContext.get().getPackageManager();
                        if (packageManager != null) {
                            packageDetails = PackageUtils.readPackageDetails(packageManager, packageManager.getPackageInfo(packageName, 0));
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    String feedbackTitle = menuActivity.getString(R.string.rate_feedback_title);
                    // The subject joins title, app name and version code with spaced hyphens, for
                    // example "Title - AppName - 42".
                    String subject = feedbackTitle + " - " + menuActivity.getString(R.string.app_name) + " - " + packageDetails.versionCode;
                    // The body starts with the edit hint and adds one labeled line per detail, for
                    // example "VersionCode : 42" and then "VersionName : 1.2"; the device lines
                    // use ": " without a leading space.
                    String withVersionCode = menuActivity.getString(R.string.rate_feedback_edit_hint) + "\n" + "VersionCode" + " : " + packageDetails.versionCode;
                    String withVersionName = withVersionCode + "\n" + "VersionName" + " : " + packageDetails.versionName;
                    String withPackage = withVersionName + "\n" + "PK" + " : " + packageDetails.packageName;
                    String withManufacturer = withPackage + "\n" + "Device Manufacturer" + ": " + Build.MANUFACTURER;
                    String withModelLabel = withManufacturer + "\n" + "Device Brand/Model" + ": ";
                    String model = Build.MODEL;
                    if (model != null) {
                        // Removes every whitespace character, so "AB 12 C" becomes "AB12C"; a null
                        // model is written as an empty string.
                        model = model.trim().replaceAll("\\s*", "");
                    } else {
                        model = "";
                    }
                    String withSystemVersion = (withModelLabel + model) + "\n" + "System Version" + ": " + Build.VERSION.RELEASE;
                    String withUuid = withSystemVersion + "\n" + "UUID" + ": " + DeviceIds.getUuid();
                    String withIcc = withUuid + "\n" + "ICC" + ": " + CountryCodes.getIcc();
                    String withScc = withIcc + "\n" + "SCC" + ": " + CountryCodes.getScc();
                    // Country and language are read from the default locale at click time, so a
                    // locale change shows up in the next mail.
                    String withLcc = withScc + "\n" + "LCC" + ": " + Locale.getDefault().getCountry();
                    String withLang = withLcc + "\n" + "LANG" + ": " + Locale.getDefault().getLanguage();
                    String withNetworkType = withLang + "\n" + "NTY" + ": " + NetworkInfo.getNetworkType();
                    String withOperator = withNetworkType + "\n" + "OPT" + ": " + NetworkInfo.getOperator();
                    // The whole body is percent-encoded, including its trailing newline, so
                    // newlines, spaces and characters such as & or ? cannot break the mailto
                    // query; the subject is encoded the same way.
                    String encodedBody = Uri.encode(withOperator + "\n");
                    Uri mailUri = Uri.parse("mailto:" + FeedbackFragment.FEEDBACK_ADDRESS + "?subject=" + Uri.encode(subject) + "&body=" + encodedBody);
                    // ACTION_SENDTO with a mailto URI limits the handlers to apps that accept that
                    // scheme.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(mailUri);
                    // When no installed app handles the mailto intent, the user gets the
                    // operation_failed toast instead of a chooser.
                    if (intent.resolveActivity(AppContext.get().getPackageManager()) != null) {
                        Intent chooser = Intent.createChooser(intent, menuActivity.getString(R.string.rate_feedback_title));
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        menuActivity.startActivity(chooser);
                    } else {
                        Toast.makeText(menuActivity, menuActivity.getString(R.string.operation_failed), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    NetworkInfo.logError(e);
                    return;
                }
            }
            case 5: {
                Intent languageIntent = new Intent(menuActivity, LanguageOptionsActivity.class);
                languageIntent.putExtra("key_action_from", "action_from_settings");
                menuActivity.startActivity(languageIntent);
                return;
            }
            case 6: {
                ConnectDialog rateDialog = new ConnectDialog(menuActivity);
                rateDialog.show();
                // Keeps the shown dialog in the activity's dialog field and replaces any earlier
                // reference, so the activity can reach it later.
                menuActivity.dialog = rateDialog;
                return;
            }
            case 7: {
                DivUtils.shareApp(menuActivity);
                Bundle bundle = new Bundle();
                bundle.putString("source", "setting_menu");
                // After DivUtils.shareApp returns, logs a share_app event whose source parameter
                // is setting_menu.
                Analytics.logEvent(bundle, "share_app");
                return;
            }
            default: {
                menuActivity.startActivity(new Intent(menuActivity, SettingsActivity.class));
                return;
            }
        }
    }
}
