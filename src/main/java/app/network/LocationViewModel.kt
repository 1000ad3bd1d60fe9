/*
 * Holds the lookup endpoints and the LiveData that the location tasks fill and the UI observes.
 * Each template takes a host through %s, which LocationUrlTask fills when a VPN node is known.
 */
package app.network

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.mirarex.vpn.base.bean.IPBean

class LocationViewModel(application: Application) : AndroidViewModel(application) {

    val mapUrl: String = "https://www.google.com/maps/@?api=1&map_action=map&zoom=12"
    val mapUrlTemplate: String = "https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12"
    val ipInfoUrl: String = "https://ipinfo.io/json"
    val ipInfoUrlTemplate: String = "http://ipinfo.io/%s/json"
    val ipApiUrl: String = "http://ip-api.com/json"
    val ipApiUrlTemplate: String = "http://ip-api.com/json/%s"

    @JvmField
    val ipBean = MutableLiveData<IPBean>()
    @JvmField
    val ipApiBean = MutableLiveData<Any>()
    /**
     * Starts false and is set true by IpInfoFetcher only when it publishes a result.
     */
    @JvmField
    val lookupSucceeded = MutableLiveData<Boolean>().also { it.value = false }
    @JvmField
    val ipInfoLoading = MutableLiveData<Boolean>().also { it.value = false }
    @JvmField
    val ipApiLoading = MutableLiveData<Boolean>().also { it.value = false }
    /**
     * Raw "lat,lng" text, written by IpInfoFetcher only while still null.
     */
    @JvmField
    val location = MutableLiveData<String>()
}
