package prefs.secure

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.ResourceUtil as b_2
import util.AppContext as h_2

object RemoteConfigHelper {
  @get:JvmName("remoteConfigValue") private val remoteConfig : FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

  private val fallback : String?
    get() {
      val application: Application = h_2.getApp()
      return b_2.readString("ras", application)
    }

  fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfig

  fun getLoadNodeTimeout(): Long {
    try {
      val l : Long = getRemoteConfig().getLong("load_node_timeout")
      if (l > 0) {
        return l
      }
    } catch (e : Exception) {
      e.printStackTrace()
    }
    return 10L
  }

  val topApiConfig: String
    get() {
      try {
        val string = getRemoteConfig().getString("top_api_config")
        if (string.isNotEmpty()) {
          return string
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return fallback ?: ""
    }
}
