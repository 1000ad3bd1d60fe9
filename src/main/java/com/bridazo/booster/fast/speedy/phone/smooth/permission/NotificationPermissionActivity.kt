/*
 * Runs a two-step permission flow: the user taps the next button to request notification
 * permission, and then, if needed, the system screen for battery optimization exemption. It
 * inflates the layout and checks the required views one by one before building the binding, and
 * throws if any is absent. Both steps run through activity result launchers registered as fields.
 * Whatever answer the notification prompt gets, the flow goes on to the battery step. A preference
 * counter records how many times the battery screen was opened.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.view.WindowCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import analytics.Analytics
import util.AppInfo
import com.bridazo.booster.fast.speedy.phone.smooth.R
import common.PermissionUtils
import databinding.NotificationPermissionBinding
import prefs.Prefs

class NotificationPermissionActivity : AppCompatActivity() {

        /**
         * Assigned only after every required view is found. The success path then uses it for the
         * content view and the click listener.
         */
        private lateinit var binding: NotificationPermissionBinding

        /**
         * Registered at construction, before the activity is created, as result launchers require.
         * The granted flag is ignored, so a denial also moves on to the battery step.
         */
        private val notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { _: Boolean ->
            requestBatteryOptimizationExemption()
        }

        /**
         * Any outcome from the settings screen, including backing out, is reported as RESULT_OK
         * before the activity closes.
         */
        private val batteryOptimizationLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            setResult(RESULT_OK)
            finish()
        }


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val view = layoutInflater.inflate(R.layout.activity_notification_permission, null, false)
            // Binds the layout's views; a missing required child aborts with its resource name.
            var missingId = R.id.iv_permission_close
            if ((view.findViewById<View>(R.id.iv_permission_close) as AppCompatImageView?) != null) {
                missingId = R.id.iv_next
                val button = view.findViewById<View>(R.id.iv_next) as AppCompatButton?
                if (button != null) {
                    missingId = R.id.iv_permission_image
                    if ((view.findViewById<View>(R.id.iv_permission_image) as AppCompatImageView?) != null) {
                        // The root view is cast to ConstraintLayout and becomes the binding's
                        // root.
                        val layout = view as ConstraintLayout
                        missingId = R.id.tv_permission_title
                        val textView = view.findViewById<View>(R.id.tv_permission_title) as AppCompatTextView?
                        if (textView != null) {
                            missingId = R.id.tv_permission_desc
                            if ((view.findViewById<View>(R.id.tv_permission_desc) as AppCompatTextView?) != null) {
                                binding = NotificationPermissionBinding(layout, button, textView)
                                // Lets the content draw behind the system bars. The insets
                                // listener below then adds the bar sizes back as padding.
                                WindowCompat.setDecorFitsSystemWindows(window, false)
                                setContentView(binding.root)
                                // The !! throws if the set content lacks cl_root_view.
                                val rootView = findViewById<View>(R.id.cl_root_view)!!
                                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, windowInsets ->
                                    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                                    v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                                    // Returns the insets unconsumed, so child views still receive
                                    // them.
                                    return@setOnApplyWindowInsetsListener windowInsets
                                }
                                // Asks for notification permission first; its answer leads on
                                // to the battery step.
                                binding.ivNext.setOnClickListener {
                                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                                Analytics.logEvent("enter_permission")
                                return
                            }
                        }
                    }
                }
            }
            // Reached when any lookup above returns null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        private fun requestBatteryOptimizationExemption() {
            // If the app is already exempt, it logs and closes without calling setResult, unlike
            // the path through the settings screen.
            if (PermissionUtils.isIgnoringBatteryOptimizations()) {
                Analytics.logEvent("permission_ok")
                finish()
            } else {
                val intent = Intent().apply {
                    action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                    // The package URI makes the settings screen target this app.
                    data = Uri.parse("package:${AppInfo.currentPackageName()}")
                }
                batteryOptimizationLauncher.launch(intent)
                // Counts every launch of the exemption screen. A missing value reads as 0, so the
                // first launch stores 1.
                Prefs.putInt(
                    "pref_key_battery_tips_count_356",
                    Prefs.getInt("pref_key_battery_tips_count_356", 0) + 1
                )
            }
        }


}
