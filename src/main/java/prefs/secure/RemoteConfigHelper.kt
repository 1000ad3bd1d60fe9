/*
 * Reads two settings from Firebase Remote Config and falls back to local defaults when the remote
 * value is missing, invalid, or its read throws.
 */
package prefs.secure

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.util.ResourceUtil
import util.AppContext

object RemoteConfigHelper {
  @get:JvmName("remoteConfigValue") private val remoteConfig : FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

  /**
   * Recomputed on each access from the string resource named ras, with no caching.
   */
  private val fallback : String?
    get() {
      val application: Application = AppContext.getApp()
      return ResourceUtil.readString("ras", application)
    }

  fun getRemoteConfig(): FirebaseRemoteConfig = remoteConfig

  fun getLoadNodeTimeout(): Long {
    try {
      val timeout : Long = getRemoteConfig().getLong("load_node_timeout")
      // Zero or negative values, including an unset key, fall through to the default of 10.
      if (timeout > 0) {
        return timeout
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
