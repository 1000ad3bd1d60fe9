/*
 * Runs the VPN connect screen. A tap on the connect button is routed by the current ConnState from
 * VpnConnectManager: a disabled state goes through VPN consent and then a node request, while the
 * other states cancel, stop or ask to confirm a disconnect. State changes arrive as AppEvent
 * through EventBus, which is registered in onViewCreated and unregistered in onDestroyView, and
 * each change redraws the status, time, button, server and mode views. A new connection can lead
 * to a one-time rate prompt, then an ad or interstitial dialog, then ReportActivity. A disconnect
 * leads to either a rate dialog on the host or an ad.
 */
package app.connect

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import adcache.AdCacheManager
import analytics.Analytics
import app.api.ApiConfig
import app.core.BaseFragment
import util.AppContext
import app.core.BaseApplication
import app.core.CountryCodes
import app.dialog.ActionDialog
import app.dialog.RandomDialog
import app.log.LogBuffer
import com.bridazo.booster.fast.speedy.phone.smooth.mode.ModeView.ModeListener
import app.node.NodesCallback
import app.node.sync.NodeLoadLauncher
import prefs.secure.EncryptedPrefs
import app.dialog.ConnectDialog
import app.dialog.DismissClickListener
import connection.ConnectionStateHolder
import app.ui.dialog.ContextDialog
import app.ui.listeners.AboutLongClickListener
import app.vpn.ConnState
import app.vpn.ConnectTask
import app.vpn.VpnConnectManager
import com.free.connect.ProxyService
import com.mirarex.vpn.allconnect.event.AppEvent
import com.mirarex.vpn.base.R as BaseR
import com.mirarex.vpn.tls.TlsPlusManager
import com.bridazo.booster.fast.speedy.phone.smooth.ui.home.HomeActivity
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.FailedActivity
import com.bridazo.booster.fast.speedy.phone.smooth.ui.report.ReportActivity
import com.bridazo.booster.fast.speedy.phone.smooth.permission.VPNPermissionActivity
import com.bridazo.booster.fast.speedy.phone.smooth.mode.ModeView
import com.bridazo.booster.fast.speedy.phone.smooth.view.ConnectButton
import com.bridazo.booster.fast.speedy.phone.smooth.view.ConnectStatusView
import com.bridazo.booster.fast.speedy.phone.smooth.view.ConnectTimeView
import com.bridazo.booster.fast.speedy.phone.smooth.view.CurrentServerView
import io.nekohasekai.sfa.R
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host activity must implement ConnectFragmentListener, because onAttach throws otherwise.
 */
class ConnectFragment : BaseFragment(), ModeListener {

    /**
     * When true, the next state event that reports DISABLED clears this flag and calls
     * requestVpnPermission, so a connect waits until the previous session has fully stopped.
     */
    var pendingConnect = false
    /**
     * Set in onAttach and cleared in onDetach. showDisconnectReport casts it to HomeActivity, so
     * it is null whenever the fragment is detached.
     */
    @JvmField var listener: ConnectFragmentListener? = null
    /**
     * These dialog references are kept so that onDestroyView can dismiss any that are still
     * showing. showDisconnectDialog also uses disconnectDialog to replace an older confirmation.
     */
    var disconnectDialog: ActionDialog? = null
    var rateDialog: ContextDialog? = null
    /**
     * Bound to the main looper, so posted tasks such as ConnectStatusTask touch views on the UI
     * thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * All five views are bound in onCreateView. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modeAutoView: ModeView
    lateinit var connectButton: ConnectButton
    lateinit var serverView: CurrentServerView
    lateinit var statusView: ConnectStatusView
    lateinit var timeView: ConnectTimeView
    var startDialog: RandomDialog? = null

    /**
     * AndroidX requires registerForActivityResult before the fragment is created, so the launchers
     * are property initializers that run during construction. Tag 0 handles the system VPN consent
     * intent started in requestVpnPermission.
     */
    val vpnPrepareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ResultHandler(
                this,
                0
            )
        )
    /**
     * Tag 1 handles the FailedActivity result started from onConnectionError.
     */
    val connFailedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ResultHandler(
                this,
                1
            )
        )
    /**
     * Tag 2 handles the result of VPNPermissionActivity, which onConnectButtonClick shows when
     * consent is still missing.
     */
    val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            ResultHandler(
                this,
                2
            )
        )

    /**
     * requestNodes increments this on every call. onVpnPermissionResult resets it to 0 when a
     * fresh attempt begins.
     */
    @JvmField var retryCount = 0
    @JvmField val failedLocationIds = ArrayList<Any?>()

    /**
     * ModeListener callback: only the current server view is redrawn.
     */
    override fun refreshServer() {
        serverView.refresh()
    }

    /** The first-connection rate prompt was cancelled: go on as if it had not been shown. */
    fun handleDialogCancel() = showStartScreen()

    /**
     * Both showReport and navigate pass the action string unchanged to showConnReport.
     */
    fun showReport(action: String) = showConnReport(action)

    fun navigate(action: String) = showConnReport(action)

    /** The engine has stopped after a disconnect. */
    fun onStopped() = showDisconnectReport()

    /** The disconnect ad step is over: stop the engine, then the disconnect report. */
    fun refreshState() {
        VpnConnectManager.stopService()
        onStopped()
    }

    /**
     * requireView throws if it is read outside the span between onCreateView and onDestroyView.
     */
    val rootView: View
        get() = requireView()

    fun setModesEnabled(enabled: Boolean) = modeAutoView.setEnable(enabled)

    /**
     * The first-connect rate prompt appears only in the target region and only when neither
     * has_rate_good_key nor has_show_first_conn_rate is set. Otherwise the flow goes straight to
     * showStartScreen.
     */
    fun maybeShowRateDialog() {
        val hasRated = com.bumptech.glide.AppHelpers.prefs()
            .getBoolean("has_rate_good_key", false)
        val hasShownFirst = com.bumptech.glide.AppHelpers.prefs()
            .getBoolean("has_show_first_conn_rate", false)

        if (CountryCodes.isTargetRegion() && !hasRated && !hasShownFirst) {
            val activity = requireActivity()
            val dialog = ContextDialog(activity, R.style.Theme_App_Dialog)
            dialog.setCancelable(true)
            dialog.cancelOnOutside = false
            dialog.setContentView(R.layout.dialog_first_rate)

            val cancelButton = dialog.findViewById<View>(R.id.action_cancel_btn)
            val okButton: View? = dialog.findViewById(R.id.action_ok_btn)
            
            // findViewById can return null, so a missing button is left unwired and the dialog is
            // still shown.
            if (cancelButton != null) {
                cancelButton.setOnClickListener(DismissClickListener(dialog, 0))
            }
            
            if (okButton != null) {
                okButton.setOnClickListener(DismissClickListener(dialog, 1))
            }

            rateDialog = dialog

            // The dialog's outcome goes to ConnectAdCallback with tag 0.
            dialog.listener = ConnectAdCallback(this, 0)

            dialog.show()

            // The shown flag is written right after show(), so the prompt never returns even if
            // the user dismisses it at once. apply() persists the value asynchronously, but the
            // in-memory value is visible immediately.
            val editor = com.bumptech.glide.AppHelpers.prefs()
                .edit()
            editor.putBoolean("has_show_first_conn_rate", true)
            editor.apply()
        } else {
            showStartScreen()
        }
    }

    /**
     * Does nothing unless the fragment is attached with a context. A connection that lasted more
     * than 600 seconds with no rating yet gets a ConnectDialog on the host. For example, 601 s
     * unrated shows the dialog, while exactly 600 s takes the ad path.
     */
    fun showDisconnectReport() {
        if (!isAdded || context == null) return

        val hasRated = EncryptedPrefs.getBoolean("pref_rate_app439", false)
        val connectedSeconds = ConnectionStateHolder.getInstance().getConnectedSeconds()
        LogBuffer.appendLine("conn frg conn sec = $connectedSeconds rated = $hasRated")

        if (!hasRated && connectedSeconds > 600L) {
            val listener = listener
            // With a null listener the rate branch shows nothing and leaves the flag unset, but
            // the analytics event below is still sent.
            if (listener != null) {
                // The host must be HomeActivity here. onAttach only checks for
                // ConnectFragmentListener, so any other host fails this cast.
                val mainActivity = listener as HomeActivity

                // Any rate dialog already on the host is dismissed first so that two never stack.
                val shownDialog = mainActivity.rateDialog
                if (shownDialog != null && shownDialog.isShowing) {
                    mainActivity.rateDialog.dismiss()
                }

                val dialog = ConnectDialog(mainActivity)
                dialog.show()
                mainActivity.rateDialog = dialog

                dialog.listener = MainAdCallback(mainActivity, 2)

                // Setting pref_rate_app439 here means each later disconnect takes the ad branch.
                EncryptedPrefs.putBoolean("pref_rate_app439", true)
            }
        } else {
            val adManager = AdCacheManager.manager()
            // The ad is shown through the manager with ConnectAdCallback tag 5. activity may be
            // null at this point.
            adManager.showAd(activity, ConnectAdCallback(this, 5))
        }

        // Reported on every call that gets past the attach check, whichever branch ran.
        Analytics.reportEvent("ShowDisconnectReport")
    }

    /**
     * Only isDetached is checked up front. If requireActivity throws, the catch logs the error and
     * no report opens.
     */
    fun showConnReport(action: String) {
        if (isDetached) return
        try {
            ReportActivity.start(requireActivity(), action)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets LOADING first so the UI shows progress. It then builds the query from the common query
     * plus the current location's name and node type, passes it through TlsPlusManager.d1, and
     * URL-encodes the result as UTF-8. Loading is started on the Main dispatcher, and the results
     * go to NodesCallback with tag 2.
     */
    fun requestNodes() {
        retryCount++
        setState(ConnState.LOADING)

        val stateHolder = ConnectionStateHolder.getInstance()
        val location = stateHolder.getLocation()

        val locationName = location.locationName
        val nodeType = location.nodeType

        val callback = NodesCallback(this, 2)
        val query = ApiConfig.commonQuery() +
                TextUtils.concat("&location_name=", locationName) +
                TextUtils.concat("&node_type=", nodeType)

        LogBuffer.appendLine("req nodes query = $query")

        // The Ref holder, not the string itself, is handed to NodeLoadLauncher.
        val encodedQuery = Ref.ObjectRef<String>()
        encodedQuery.element = TlsPlusManager.d1(AppContext.get(), query)
        encodedQuery.element = URLEncoder.encode(encodedQuery.element, StandardCharsets.UTF_8.name())

        try {
            // launch expects a suspend block, so the launcher object is cast to that function
            // type. The catch only covers starting the coroutine, not the work it does later.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.Main).launch(
                block = NodeLoadLauncher(locationName, nodeType, encodedQuery, callback, null)
                        as suspend CoroutineScope.() -> Unit
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onConnectButtonClick() {
        val state = VpnConnectManager.getConnState()
        if (state == ConnState.DISABLED) {
            LogBuffer.appendLine("conn frg tap conn btn")

            val context = context
            // VpnService.prepare returns null when consent is already granted. A non-null result
            // means this app's own VPNPermissionActivity is shown first. With null,
            // requestVpnPermission prepares again and moves on to the node request.
            val intent = VpnService.prepare(context)

            if (intent != null) {
                val permIntent = Intent(context, VPNPermissionActivity::class.java)
                vpnPermissionLauncher.launch(permIntent)
            } else {
                requestVpnPermission()
            }
        } else if (state == ConnState.CONNECTING) {
            // While connecting, the running services are scanned for ProxyService. Any exception
            // during the scan leaves isRunning false.
            var isRunning = false
            val connectManager = VpnConnectManager.getInstance()

            try {
                val am = AppContext.get()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // On newer Android versions this lists only the caller's own services, which is
                // enough to find ProxyService.
                val services =
                    am.getRunningServices(Int.MAX_VALUE)

                if (services != null && services.isNotEmpty()) {
                    for (service in services) {
                        if (ProxyService::class.java.name == service.service.className) {
                            isRunning = true
                            break
                        }
                    }
                }
            } catch (ignored: Exception) {
            }

            // The attempt is cancelled unless proxy mode is on and ProxyService is already
            // running, in which case the tap is ignored. Cancelling sets DISCONNECTING and then
            // runs ConnectTask tag 0 on the manager's handler after 500 ms.
            if (!connectManager.proxyMode || !isRunning) {
                ConnectionStateHolder.getInstance().setPending(false)
                ConnectionStateHolder.getInstance().manualStop = false

                ConnectionStateHolder.getInstance().setPending(false)
                connectManager.setConnState(ConnState.DISCONNECTING)
                connectManager.handler.postDelayed(
                    ConnectTask(connectManager, 0),
                    500L
                )
            }
        } else if (state == ConnState.CONNECTED) {
            // Connected: the disconnect is reported first, then confirmation is requested.
            VpnConnectManager.getInstance().reportDisconnect()
            showDisconnectDialog()
        } else if (state == ConnState.SELECTING) {
            // Selecting: pending is cleared, the UI is reset to DISABLED and the service is
            // stopped.
            ConnectionStateHolder.getInstance().setPending(false)
            setState(ConnState.DISABLED)
            VpnConnectManager.stopService()
        } else if (state == ConnState.DISCONNECTING) {
            // Disconnecting: the state is forced to DISABLED and the service is stopped. The
            // button stays disabled at least until ConnectStatusTask tag 1 runs 1000 ms later.
            setState(ConnState.DISABLED)
            VpnConnectManager.stopService()
            connectButton.isEnabled = false
            LogBuffer.appendLine("conn frg btn disabled")
            handler.postDelayed(ConnectStatusTask(this, 1), 1000L)
        }
    }

    fun showDisconnectDialog() {
        // Without a host activity there is nowhere to show confirmation, so the service stops at
        // once and the disconnect report follows.
        if (isDetached || activity == null) {
            VpnConnectManager.stopService()
            showDisconnectReport()
            return
        }

        Analytics.reportEvent("ClickDisconnect")

        if (disconnectDialog != null && disconnectDialog!!.isShowing) {
            disconnectDialog!!.dismiss()
        }

        val activity = requireActivity()
        val dialog = ActionDialog(
            activity,
            R.style.Theme_App_Dialog,
            0
        )

        dialog.setCancelable(true)
        dialog.cancelOnOutside = false
        dialog.setContentView(R.layout.dialog_disconnect)

        // A missing button view throws on `!!`. The catch logs it and dismisses the dialog.
        try {
            dialog.findViewById<View>(R.id.action_ok_btn)!!.setOnClickListener(dialog)
            dialog.findViewById<View>(R.id.action_cancel_btn)!!.setOnClickListener(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.dismiss()
        }

        dialog.show()
        disconnectDialog = dialog

        // Button outcomes are delivered to ConnectAdCallback with tag 3.
        dialog.listener = ConnectAdCallback(this, 3)
    }

    /**
     * RESULT_OK starts the node request. Any other code resets the state to DISABLED, stops the
     * service and shows a long toast if a context is still available.
     */
    fun onVpnPermissionResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            // Failed locations and the retry counter are cleared so the new request starts from
            // scratch.
            failedLocationIds.clear()
            retryCount = 0
            requestNodes()
        } else {
            setState(ConnState.DISABLED)
            VpnConnectManager.stopService()

            val ctx = context
            if (ctx != null) {
                Toast.makeText(
                    ctx,
                    R.string.proxy_permission_denied,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * prepare can throw. In that case the state is reset and the dialog uses the
     * proxy_not_supported_during_lockdown message. A null intent means consent already exists, so
     * the flow continues as if RESULT_OK had come back.
     */
    fun requestVpnPermission() {
        var intent: Intent?
        try {
            intent = VpnService.prepare(activity)
        } catch (e: Exception) {
            e.printStackTrace()
            setState(ConnState.DISABLED)
            VpnConnectManager.stopService()
            showProxyErrorDialog(R.string.proxy_not_supported_during_lockdown)
            return
        }

        if (intent != null) {
            try {
                // A failure to launch the consent screen leads to the proxy_not_supported message
                // instead.
                vpnPrepareLauncher.launch(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                setState(ConnState.DISABLED)
                VpnConnectManager.stopService()
                showProxyErrorDialog(R.string.proxy_not_supported)
            }
        } else {
            onVpnPermissionResult(Activity.RESULT_OK)
        }
    }

    /**
     * Chooses one of three paths in order. A cached ad for the "start" place is shown with
     * callback tag 1. Otherwise, if an interstitial is available, a RandomDialog with tag 2 is
     * shown. If neither applies, ReportActivity opens directly with "action_start".
     */
    fun showStartScreen() {
        var hasValidAds = false
        try {
            if (AdCacheManager.isAdEnabled()) {
                val adManager = AdCacheManager.manager()
                val place = adManager.getPlaceTag("start")
                // A place whose count is 0 counts as having no ads, even when a cached ad exists.
                if (place != null && place.count != 0) {
                    if (AdCacheManager.manager().cachedAd != null) {
                        Analytics.logAd("[AD_MGR]", "adPlaceId = start has valid cache ads.")
                        hasValidAds = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (hasValidAds) {
            AdCacheManager.manager().showAd(activity, ConnectAdCallback(this, 1))
        } else if (AdCacheManager.hasInterstitial()) {
            startDialog = RandomDialog(requireActivity())
            startDialog!!.listener = ConnectAdCallback(this, 2)
            startDialog!!.show()
        } else {
            showConnReport("action_start")
        }
    }

    /**
     * Throws RuntimeException when the host does not implement ConnectFragmentListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ConnectFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FragmentInteractionListener")
        }
    }

    /**
     * Both subscribers receive every AppEvent and filter by flag. Here FailedActivity opens only
     * for a connection failure that happens while no connect is in progress and the fragment is
     * resumed and added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectionError(appEvent: AppEvent) {
        if (appEvent.isConnFailed) {
            val stateHolder = ConnectionStateHolder.getInstance()
            val connecting = stateHolder.connecting

            LogBuffer.appendLine("conn frg on conn error connecting = $connecting resumed = $resumed")

            if (!connecting) {
                if (resumed) {
                    val activity = activity
                    if (isAdded && activity != null) {
                        val intent = Intent(activity, FailedActivity::class.java)
                        connFailedLauncher.launch(intent)
                    }
                }
            }
        }
    }

    /**
     * Each findViewById uses `!!`, so a layout missing any of these ids throws. MainClickListener
     * tags 0 to 3 tell apart clicks on the button, the status view, the time view and the server
     * view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_connect, container, false)

        modeAutoView = root.findViewById<ModeView>(R.id.conn_mode_view)!!
        modeAutoView.setListener(this)

        serverView = root.findViewById<CurrentServerView>(R.id.current_server_view)!!

        connectButton = root.findViewById<ConnectButton>(R.id.connect_button)!!
        connectButton.setOnClickListener(MainClickListener(this, 0))
        connectButton.setOnLongClickListener(AboutLongClickListener(this, 1))

        // The button is reset only when the manager is DISABLED. Any other state is drawn later by
        // onStateChange and ConnectStatusTask.
        if (VpnConnectManager.getConnState() == ConnState.DISABLED) {
            connectButton.reset()
        }

        statusView = root.findViewById<ConnectStatusView>(R.id.conn_status_view)!!
        statusView.setOnClickListener(MainClickListener(this, 1))

        timeView = root.findViewById<ConnectTimeView>(R.id.conn_time_view)!!
        timeView.setOnClickListener(MainClickListener(this, 2))

        return root
    }

    /**
     * Showing dialogs are dismissed so they do not outlive the view. Unregistering here pairs with
     * registration in onViewCreated, so events arrive only while views exist.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (disconnectDialog != null && disconnectDialog!!.isShowing) {
            disconnectDialog!!.dismiss()
        }

        if (startDialog != null && startDialog!!.isShowing) {
            startDialog!!.dismiss()
        }

        if (rateDialog != null && rateDialog!!.isShowing) {
            rateDialog!!.dismiss()
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * Clearing the listener stops showDisconnectReport from reaching a host that is gone.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        modeAutoView.refreshModes()
        // The status task is posted to the button's queue, so it runs after the current
        // main-thread work finishes.
        connectButton.post(ConnectStatusTask(this, 2))
    }

    /**
     * The state is read from VpnConnectManager rather than from the event. The rate flow runs only
     * on CONNECTED, with startedCount above 0, while the fragment has a context and is resumed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateChange(event: AppEvent) {
        if (event.isConnStateEvent) {
            val state = VpnConnectManager.getConnState()

            statusView.setConnectStatus(state)
            timeView.setConnectStatus(state)
            connectButton.setState(state)

            serverView.refresh()

            try {
                if (state == ConnState.CONNECTED) {
                    if (BaseApplication.startedCount > 0) {
                        if (context != null && resumed) {
                            maybeShowRateDialog()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The state is read again because maybeShowRateDialog runs between the two reads.
            modeAutoView.setConnectStatus(VpnConnectManager.getConnState())

            if (pendingConnect) {
                if (VpnConnectManager.getConnState() == ConnState.DISABLED) {
                    pendingConnect = false
                    requestVpnPermission()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // EventBus throws if the same subscriber registers twice, so this call must stay paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this)
        serverView.setOnClickListener(MainClickListener(this, 3))
    }

    /**
     * Builds a one-button error dialog from the base module's layout. The cancel button is hidden,
     * and the OK button and the root view both use the dialog as their click listener. Returns
     * early if the fragment is not added.
     */
    fun showProxyErrorDialog(messageRes: Int) {
        if (!isAdded) return

        val activity = requireActivity()
        val title = activity.getString(R.string.proxy_not_supported_title)
        val message = activity.getString(messageRes)
        val themeRes = BaseR.style.Theme_App_Dialog

        val dialog = ActionDialog(
            activity,
            themeRes,
            2
        )

        dialog.setCancelable(true)
        dialog.setContentView(BaseR.layout.base_dialog_layout)

        val titleView = dialog.findViewById<TextView>(BaseR.id.tv_dialog_title)
        val subTitleView = dialog.findViewById<TextView>(BaseR.id.tv_dialog_sub_title)

        try {
            titleView!!.text = title
            subTitleView!!.text = message

            val cancelButton = dialog.findViewById<View>(BaseR.id.action_cancel_btn)

            cancelButton!!.setOnClickListener(dialog)
            cancelButton.visibility = View.GONE

            dialog.findViewById<View>(BaseR.id.action_ok_btn)!!.setOnClickListener(dialog)
            dialog.findViewById<View>(BaseR.id.dialog_root_view)!!.setOnClickListener(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.dismiss()
        }

        dialog.show()
    }
}
