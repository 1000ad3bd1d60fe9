/*
 * Fetches IP details from one URL, parses the JSON body into an IPBean and publishes it through
 * the LocationViewModel's LiveData. run() blocks its thread for up to ten seconds on a Volley
 * future, so callers run it off the main thread, as LocationUrlTask does on Dispatchers.IO.
 * Whatever happens, ipInfoLoading is posted false at the end.
 */
package app.network

import android.app.Application
import android.text.TextUtils
import app.http.RequestQueueHolder
import com.alibaba.fastjson.JSON
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.RequestFuture
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.mirarex.vpn.base.bean.IPBean
import java.util.concurrent.TimeUnit

class IpInfoFetcher(private val url: String, private val viewModel: LocationViewModel) {

    fun run() {
        try {
            val future: RequestFuture<String> = RequestFuture.newFuture()
            // The future serves as both success and error listener, so a failed request surfaces
            // as an exception from get() below.
            val stringRequest = StringRequest(url, future, future)
            val queueHolder = RequestQueueHolder.getInstance(viewModel.getApplication<Application>())
            // The shared request queue is created on first use
            if (queueHolder.requestQueue == null) {
                queueHolder.requestQueue = Volley.newRequestQueue((queueHolder.context as Application).applicationContext,
                    HurlStack(NetworkHelper::redirectUrl))
            }
            queueHolder.requestQueue!!.add(stringRequest)
            // A timeout after 10000 ms throws and is caught below, leaving the LiveData unchanged.
            val body: String? = future.get(10000, TimeUnit.MILLISECONDS)
            if (!TextUtils.isEmpty(body)) {
                val ipBean: IPBean? = JSON.parseObject(body, IPBean::class.java)
                if (ipBean != null) {
                    if (!TextUtils.isEmpty(ipBean.loc)) {
                        // loc is "lat,lng": "48.85,2.35" gives lat "48.85" and lng "2.35"; a value
                        // without a comma makes get(1) throw, so nothing is posted.
                        ipBean.loc.split(",").apply {
                            ipBean.setLat(get(0))
                            ipBean.setLng(get(1))
                        }
                    }
                    // Only the first published result counts; once location holds a value, later
                    // lookups are dropped.
                    if (viewModel.location.value == null) {
                        viewModel.location.postValue(ipBean.loc)
                        viewModel.ipBean.postValue(ipBean)
                        viewModel.lookupSucceeded.postValue(true)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        } finally {
            viewModel.ipInfoLoading.postValue(false)
        }
    }
}
