/*
 * Handles OkHttp results for an IP location lookup and writes them into a LocationActivity. Mode 0
 * parses the body with DivUtils.parseIpApiBean, which yields numeric lat and lon. Any other mode
 * uses AppHelpers.parseIpBean, which yields a combined loc string. On success the activity's
 * location fields are set and LocationRunnable(activity, 0) is posted to the UI thread. Network,
 * parse and split failures post LocationRunnable(activity, 1) instead, but only while the
 * activity's isAlive flag holds.
 */
package app.web

import app.lorrilia.DivUtils
import app.log.LogBuffer
import com.bridazo.booster.fast.speedy.phone.smooth.location.LocationActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class IpLookupCallback(val activity: LocationActivity, val mode: Int) : Callback {
    /**
     * Both modes handle failure the same way: print the trace, then post the failure runnable if
     * the activity is still alive.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (mode) {
            0 -> {
                e.printStackTrace()
                with(activity) {
                    if (this.isAlive) {
                        runOnUiThread(LocationRunnable(this, 1))
                    }
                }
            }

            else -> {
                e.printStackTrace()
                with(activity) {
                    if (this.isAlive) {
                        runOnUiThread(LocationRunnable(this, 1))
                    }
                }
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (mode) {
            0 -> {
                with(activity) {
                    try {
                        // A missing body leaves responseBody null, so the !! below throws and the
                        // catch posts the failure.
                        val responseBody = response.body?.string()
                        LogBuffer.d("ipapi load success = $responseBody")
                        // This return leaves onResponse itself, since with is inline. A dead
                        // activity still gets the body logged, but nothing is parsed or posted.
                        if (!this.isAlive) return

                        val beanData = DivUtils.parseIpApiBean(responseBody!!)
                        this.city = beanData.city
                        this.ip = beanData.query
                        this.countryCode = beanData.countryCode
                        this.region = beanData.regionName
                        // Example: lat 51.5 and lon -0.12 give location "51.5,-0.12", with
                        // latitude and longitude stored separately as text.
                        this.location = beanData.lat.toString() + "," + beanData.lon.toString()
                        this.latitude = beanData.lat.toString()
                        this.longitude = beanData.lon.toString()
                        runOnUiThread(LocationRunnable(this, 0))
                    } catch (e: Exception) {
                        // Parse failures are printed and, while isAlive holds, end as a failure.
                        e.printStackTrace()
                        if (this.isAlive) runOnUiThread(LocationRunnable(this, 1))
                    }
                }
            }

            else -> {
                with(activity) {
                    try {
                        val responseBody = response.body?.string()
                        LogBuffer.d("ipinfo load success = $responseBody")
                        if (!this.isAlive) return

                        // Unlike mode 0, the possibly null body is passed to parseIpBean without a
                        // null check.
                        val beanData = com.bumptech.glide.AppHelpers.parseIpBean(responseBody)
                        this.ip = beanData.ip
                        this.city = beanData.city
                        this.countryCode = beanData.countryCode
                        this.region = beanData.region
                        this.location = beanData.loc

                        val loc = beanData.loc
                        // Trailing empty parts are dropped, so "51.5," keeps one element and
                        // lla[1] throws into the catch, which posts the failure.
                        val lla = loc.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                        // Example: loc "51.5,-0.12" splits into "51.5" and "-0.12", giving
                        // latitude 51.5 and longitude -0.12.
                        this.latitude = lla[0]
                        this.longitude = lla[1]
                        runOnUiThread(LocationRunnable(this, 0))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (this.isAlive) runOnUiThread(LocationRunnable(this, 1))
                    }
                }
            }
        }
    }
}
