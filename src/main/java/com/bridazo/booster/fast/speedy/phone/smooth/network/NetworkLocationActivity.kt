/*
 * Connects a LocationViewModel to the IP location screen. initViews gets the view model and
 * observes its two result streams, which both write the same three text fields, and its three
 * status flags. loadData raises both loading flags and then runs LocationUrlTask in a main-thread
 * scope that onDestroy cancels. Because both result observers write the same views, the stream
 * that posts last decides what is shown.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.network

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.network.LocationUrlTask
import app.network.LocationViewModel
import com.bridazo.booster.fast.speedy.phone.smooth.R
import com.mirarex.vpn.base.BaseActivity
import com.mirarex.vpn.base.bean.IPApiBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The IP location tool: looks up this device's (or, while connected, the node's) IP and shows
 * what LocationViewModel posts.
 */
class NetworkLocationActivity : BaseActivity(R.layout.activity_network_location) {
    lateinit var viewModel: LocationViewModel
    /**
     * MainScope runs on the main dispatcher, and cancelling it in onDestroy stops the look-up task
     * along with the screen.
     */
    val scope = MainScope()

    override fun initViews() {
        viewModel = ViewModelProvider(this).get(LocationViewModel::class.java)
        val statusView = findViewById<TextView>(R.id.tv_location_status)!!
        val ipView = findViewById<TextView>(R.id.tv_location_ip)!!
        val cityView = findViewById<TextView>(R.id.tv_location_city)!!
        val countryView = findViewById<TextView>(R.id.tv_location_country)!!
        viewModel.ipBean.observe(this) { bean ->
            ipView.text = getString(R.string.network_ip, bean.ip)
            cityView.text = getString(R.string.network_city, bean.city)
            countryView.text = getString(R.string.network_country, bean.countryCode)
        }
        viewModel.ipApiBean.observe(this) { detail ->
            val bean = detail as IPApiBean
            ipView.text = getString(R.string.network_ip, bean.query)
            cityView.text = getString(R.string.network_city, bean.city)
            countryView.text = getString(R.string.network_country, bean.countryCode)
        }
        // Both look-ups clear their flag when done; without a result by then, the failure shows.
        val showStatus = {
            statusView.setText(
                when {
                    // Success is checked first, then loading, so failure shows only when neither
                    // flag is true. The == true test treats a flag that was never set (null) as
                    // false.
                    viewModel.lookupSucceeded.value == true -> R.string.network_lookup_success
                    viewModel.ipInfoLoading.value == true || viewModel.ipApiLoading.value == true -> R.string.network_loading
                    else -> R.string.network_lookup_failed
                }
            )
        }
        // Observing all three flags re-evaluates the status whenever any one of them changes.
        viewModel.lookupSucceeded.observe(this) { showStatus() }
        viewModel.ipInfoLoading.observe(this) { showStatus() }
        viewModel.ipApiLoading.observe(this) { showStatus() }
    }

    /**
     * viewModel is lateinit, so this throws if initViews has not run. Both flags are raised before
     * the task starts so showStatus shows loading, not failure, until each look-up clears its own
     * flag.
     */
    override fun loadData() {
        viewModel.ipInfoLoading.value = true
        viewModel.ipApiLoading.value = true
        scope.launch { LocationUrlTask(viewModel).run() }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
