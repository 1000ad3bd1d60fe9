/*
 * Runs one of several UI or service actions chosen by taskId, casting the untyped payload to the
 * type that id expects. Callers must pair each id with a matching payload: a mismatch throws
 * ClassCastException when run() executes, not when the object is built. The listed ids call an
 * initializer, show a report, stop the VPN service, launch or refresh the list screen, or toggle a
 * list's visibility. Any other id hides an image's parent.
 */
package app.callbacks2

import android.content.Intent
import android.net.Network
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ads2.WrappedTarget
import app.connect.ConnectAdCallback
import app.functions.Initializer
import app.list.ItemListPanel
import app.log.LogBuffer
import app.vpn.VpnConnectManager
import com.bridazo.booster.fast.speedy.phone.ads.view.MinHeightImageView
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity
import com.bridazo.booster.fast.speedy.phone.smooth.ui.list.ListActivity
import org.json.JSONObject

class TaskRunnable(
    val payload: Any?,
    val taskId: Int
) : Runnable {
    /**
     * Id 21 invokes the Initializer directly, so this constructor is the shorthand for wrapping
     * one as a Runnable.
     */
    constructor(task: Initializer) : this(task, 21)

    override fun run() {
        when (taskId) {
            21 -> (payload as Initializer)()
            22 -> {
                // The payload is a wrapper whose target must hold a ConnectAdCallback. That
                // callback's owner then shows the report for action_start.
                val target = (payload as WrappedTarget).target as ConnectAdCallback
                LogBuffer.d("optimizing dialog on cancel, show report page...")
                target.owner.showReport("action_start")
            }

            23 -> {
                val target = payload as ConnectAdCallback
                // The service is stopped first, so onStopped runs only after the stop request has
                // been issued.
                VpnConnectManager.stopService()
                target.owner.onStopped()
            }

            24 -> {
                val activity = payload as HomeActivity
                val intent = Intent(activity, ListActivity::class.java)
                activity.activityLauncher.launch(intent)
            }

            27 -> {
                val activity = payload as ListActivity
                LogBuffer.d("start refreshing...")
                activity.refreshCurrentPage()
            }

            28 -> {
                val owner = payload as ItemListPanel
                // Zero items sets the content view to GONE, so it takes no layout space. One or
                // more items makes it visible again.
                owner.contentView.visibility = if (owner.adapter.itemCount == 0) View.GONE else View.VISIBLE
            }

            else -> {
                // Hide the parent when it is shorter than the image's required height
                val view = payload as MinHeightImageView
                // Any id outside 21 to 28, including negatives, lands here, so payload must be a
                // MinHeightImageView.
                val parent = view.parent
                if (parent is ViewGroup) {
                    // Example: a parent 100 px tall holding a view with minHeight 120 is hidden,
                    // while one 120 px or taller is left as is. A parent that is not a ViewGroup
                    // is never touched.
                    if (parent.height < view.minHeight) {
                        parent.visibility = View.GONE
                    }
                }
            }
        }
    }
}
