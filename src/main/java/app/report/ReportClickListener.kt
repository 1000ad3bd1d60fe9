/*
 * Turns a click into the action chosen by the code given at construction. That action is one of
 * showing an ad and closing the screen, opening the location screen, opening one of four network
 * screens, or, for any other code, building a support e-mail with app, device and network details
 * and handing it to a background task. Each listener serves one action, and the activity passed in
 * is both the context for every intent and the screen that case 0 finishes.
 */
package app.report

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.lifecycle.PrepareTimeout
import androidx.lifecycle.ReportMailJob

import com.mirarex.vpn.base.R

import com.bridazo.booster.fast.speedy.phone.smooth.location.LocationActivity
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkDNSActivity
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkLocationActivity
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkReportActivity
import com.bridazo.booster.fast.speedy.phone.smooth.network.NetworkSpeedActivity

import adcache.AdCacheManager

import app.ads2.WrappedTarget

import app.core.CountryCodes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.network.NetworkInfo

import util.AppContext
import util.ToastUtils

import callback.ResultCallback

import task.BackgroundTask

import device.DeviceIds

import range.VpnInfo

class ReportClickListener(val activity: ReportActivity, val action: Int) :
    View.OnClickListener {


    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // finish() runs right after show() returns, whatever the outcome of the show
                // request, so the screen closes without waiting for the ad.
                AdCacheManager.getInstance().show(activity, ResultCallback(7))
                activity.finish()
            }


            1 -> {

                // The ad is optional here; the location screen opens either way, after the ad
                // (WrappedTarget 17) or at once.
                if (AdCacheManager.isReady()) {
                    AdCacheManager.getInstance().show(activity, WrappedTarget(activity, 17))
                } else
                LocationActivity.start(activity)
            }

            // Codes 2 to 5 each start one network screen with an explicit intent that carries no
            // extras.
            2 -> {
                activity.startActivity(
                    Intent(
                        activity, NetworkDNSActivity::class.java
                    )
                )
            }


            3 -> {
                activity.startActivity(
                    Intent(
                        activity, NetworkReportActivity::class.java
                    )
                )
            }

            4 -> {
                activity.startActivity(
                    Intent(
                        activity, NetworkLocationActivity::class.java
                    )
                )
            }

            5 -> {
                activity.startActivity(
                    Intent(
                        activity, NetworkSpeedActivity::class.java
                    )
                )
            }

            else -> {
                // Any code outside 0 to 5, negatives included, lands here; the toast comes first
                // because the intent is only handed off later, from a coroutine.
                Toast.makeText(activity, R.string.action_report_prepare, Toast.LENGTH_LONG)
                    .show()
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
                val appCode = ToastUtils.getAppVersionCode().toString()
                val appName = ToastUtils.getAppVersionName()
                val pkName = ToastUtils.getAppPackageName()
                val id = DeviceIds.getUuid()
                val country = CountryCodes.getCountry()
                // Country, version code and device id are joined with dashes, so country "de",
                // code 42 and id "abc" give S2-de-NotWork-42-abc.
                intent.putExtra(Intent.EXTRA_SUBJECT, "S2-$country-NotWork-$appCode-$id")
                // The three leading blank lines leave room above the details for the user's own
                // text; every value is read at click time, so it reflects the current network and
                // VPN state.
                intent.putExtra(
                    Intent.EXTRA_TEXT, "\n" + "\n" + "\n" + "pk : " + pkName +
                            "\nvc : " + appCode +
                            "\nvn : " + appName + "\nDevice Manufacturer: " + Build.MANUFACTURER +
                            "\nDevice Brand/Model: " + Build.MODEL + "\nSystem Version: " + Build.VERSION.RELEASE +
                            "\nNetwork Type: " + NetworkInfo.getNetworkType() + "\nCountry: " + country +
                            "\nSim Country: " + CountryCodes.getSimCountry() + "\nNetwork Country: " + CountryCodes.getNetworkCountry() +
                            "\nCDMA: " + CountryCodes.getCdma() + "\nVPN: " + VpnInfo.describe(AppContext.getApp()) +
                            "\nASN: " + CountryCodes.getAsn() + "\nUUID: " + id + "\n" + "\n"
                )


                // The package is pinned only when that app is installed; otherwise the send intent
                // stays open to any app that handles it.
                if (ToastUtils.isAppInstalled("com.google.android.gm")) {
                    intent.setPackage("com.google.android.gm")
                }
                val timeout = PrepareTimeout(20)
                val job = ReportMailJob(pkName, 2, intent, activity)
                // A fresh scope on the main dispatcher is made per click and not kept, so nothing
                // here can cancel the launched run, which receives the timeout and job built just
                // above.
                CoroutineScope(Dispatchers.Main).launch {
                    BackgroundTask.run(timeout, job)
                }
            }
        }
    }
}
