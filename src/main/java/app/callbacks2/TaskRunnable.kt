package app.callbacks2

import android.content.Intent
import android.net.Network
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.ads2.WrappedTarget
import app.connect.ConnectAdCallback
import app.function.Initializer
import app.list.ItemListPanel
import app.log.LogBuffer
import app.vpn.VpnConnectManager
import com.bridazo.booster.fast.speedy.phone.ads.view.MinHeightImageView
import com.inmobi.media.G9
import com.inmobi.media.H6
import com.inmobi.media.I1
import com.inmobi.media.J2
import com.inmobi.media.Kc
import com.inmobi.media.M0
import com.inmobi.media.N
import com.inmobi.media.P
import com.inmobi.media.S2
import com.inmobi.media.Y1
import com.inmobi.media.a4_2
import com.inmobi.media.ed
import com.inmobi.media.fd
import com.inmobi.media.h1_2
import com.inmobi.media.l0_2
import com.inmobi.media.m0_2
import com.inmobi.media.o1_2
import com.inmobi.media.q1_2
import com.inmobi.media.v4
import com.inmobi.media.w3_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.bridazo.booster.fast.speedy.phone.smooth.main.home.MainActivity
import com.bridazo.booster.fast.speedy.phone.smooth.main.list.ServersActivity
import org.json.JSONObject

/**
 * taskId picks the branch and fixes the type payload must have; a mismatch throws
 * ClassCastException only when run() executes.
 */
class TaskRunnable(
    val payload: Any?,
    val taskId: Int
) : Runnable {
    /**
     * A bare Initializer always gets id 21, the branch that invokes it.
     */
    constructor(task: Initializer) : this(task, 21)

    override fun run() {
        when (taskId) {
            0 -> G9.b(payload as JSONObject)
            1 -> H6.a(payload as H6)
            2 -> I1.a(payload as I1)
            3 -> J2.a(payload as J2)
            4 -> Kc.a(payload as Kc)
            5 -> M0.a(payload as M0)
            6 -> N.a(payload as N)
            7 -> P.b(payload as com.inmobi.media.d)
            8 -> P.a(payload as com.inmobi.media.c)
            9 -> S2.b(payload as Network)
            10 -> Y1.a(payload as WebView)
            11 -> a4_2.a(payload as a4_2)
            12 -> com.inmobi.media.b_2.b(payload as com.inmobi.media.b_2)
            // Ids 13 and 14 call the same name; the payload's cast type selects the overload.
            13 -> com.inmobi.media.d1.b(payload as com.inmobi.media.k_2)
            14 -> com.inmobi.media.d1.b(payload as String)
            15 -> ed.a(payload as fd)
            16 -> h1_2.a(payload as h1_2)
            17 -> l0_2.a(payload as m0_2)
            18 -> o1_2.a(payload as o1_2)
            19 -> q1_2.a(payload as q1_2)
            20 -> v4.a(payload as w3_2)
            21 -> (payload as Initializer)()
            22 -> {
                // Two casts: payload must be a WrappedTarget whose target is a ConnectAdCallback.
                val target = (payload as WrappedTarget).target as ConnectAdCallback
                LogBuffer.d("optimizing dialog on cancel, show report page...")
                target.owner.showReport("action_start")
            }

            23 -> {
                val target = payload as ConnectAdCallback
                // The service is stopped before the owner is told it has stopped.
                VpnConnectManager.stopService()
                target.owner.onStopped()
            }

            24 -> {
                val activity = payload as MainActivity
                val intent = Intent(activity, ServersActivity::class.java)
                activity.serversLauncher.launch(intent)
            }

            25 -> InMobiUnifiedIdService.a(payload as InMobiUserDataModel)
            26 -> InMobiUnifiedIdService.b(payload as InMobiUnifiedIdInterface)
            27 -> {
                val activity = payload as ServersActivity
                LogBuffer.d("start refreshing...")
                activity.refreshServers()
            }

            28 -> {
                val owner = payload as ItemListPanel
                // Zero items hides the content view; any item count above zero shows it.
                owner.contentView.visibility = if (owner.adapter.itemCount == 0) View.GONE else View.VISIBLE
            }

            else -> {
                // Hide the parent when it is shorter than the image's required height
                val view = payload as MinHeightImageView
                // Any id outside 0 to 28, including negatives, lands here, so payload must be a
                // MinHeightImageView.
                val parent = view.parent
                // A parent that is not a ViewGroup, or is null, leaves all views unchanged.
                if (parent is ViewGroup) {
                    if (parent.height < view.minHeight) {
                        parent.visibility = View.GONE
                    }
                }
            }
        }
    }
}
