/*
 * Holds process-wide handles to the package manager and several system services, each created
 * lazily from the application that AppContext.getApp returns.
 */
package io.nekohasekai.sfa

import android.app.NotificationManager
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.PowerManager
import androidx.core.content.ContextCompat
import util.AppContext

class Application : android.app.Application() {
    companion object {
        /**
         * Each property is resolved on first access, so AppContext must already hold the app by
         * then; after that the cached instance is reused.
         */
        val packageManager: PackageManager by lazy { AppContext.getApp().packageManager }
        val connectivity: ConnectivityManager by lazy {
            // The !! turns an unavailable service into a NullPointerException on first access.
            ContextCompat.getSystemService(AppContext.getApp(), ConnectivityManager::class.java)!!
        }
        val notificationManager: NotificationManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), NotificationManager::class.java)!!
        }
        /**
         * notification and notificationManager fetch the same service type through separate lazy
         * delegates.
         */
        val notification: NotificationManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), NotificationManager::class.java)!!
        }
        val wifiManager: WifiManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), WifiManager::class.java)!!
        }
        val powerManager: PowerManager by lazy {
            ContextCompat.getSystemService(AppContext.getApp(), PowerManager::class.java)!!
        }
    }
}
