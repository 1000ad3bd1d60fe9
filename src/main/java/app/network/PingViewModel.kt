/*
 * Holds the ping screen's state as LiveData that PingTask and ProbeAllTask post to and the UI
 * observes, plus one OkHttpClient kept for the model's lifetime.
 */
package app.network

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import okhttp3.OkHttpClient

class PingViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val hostLiveData = MutableLiveData<Any>()
    @JvmField
    val ipLiveData = MutableLiveData<Any>()
    @JvmField
    val routeLiveData = MutableLiveData<Any>()
    /**
     * Seeded once at construction with NetworkInfo.defaultHosts().
     */
    @JvmField
    val initialHosts = MutableLiveData<Any>().also { it.value = NetworkInfo.defaultHosts() }
    @JvmField
    val pingAverage = MutableLiveData<String>()
    @JvmField
    val packetLoss = MutableLiveData<String>()
    /**
     * The three stage fields receive "success" or "failed" from PingTask.
     */
    @JvmField
    val stageOneStatus = MutableLiveData<String>()
    @JvmField
    val stageTwoStatus = MutableLiveData<String>()
    @JvmField
    val stageThreeStatus = MutableLiveData<String>()
    /**
     * Starts false; PingTask sets it true only after a fully parsed ping.
     */
    @JvmField
    val finished = MutableLiveData<Boolean>().also { it.value = false }
    @JvmField
    val running = MutableLiveData<Boolean>().also { it.value = false }

    @JvmField
    val httpClient: OkHttpClient = OkHttpClient()
}
