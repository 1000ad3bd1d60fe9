/*
 * Shows the VIP locations cached in ConnectionStateHolder in a swipe-to-refresh RecyclerView. The
 * cache is filled from the config on first use. onCreateView builds the adapter over this
 * fragment's list, registers on the EventBus and loads the rows; ping events reload them. A swipe
 * pings, or opens a refresh dialog while the VPN is connected. A tap either opens billing or sets
 * the location with autoSelect false, returns RESULT_OK and finishes the host.
 */
package app.servers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirarex.vpn.allconnect.bean.LocationBean;
import com.mirarex.vpn.allconnect.event.AppEvent;
import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.list.ListActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.main.list.adapter.LocationAdapter;

import billing.BillingManager;

import io.nekohasekai.sfa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.ads2.WrappedTarget;
import app.core.BaseFragment;
import callback.ServerFragmentListener;
import click.ServerClickListener;
import connection.ConnectionStateHolder;
import app.dialog.ActionDialog;
import app.node.sync.PingManager;
import util.ToastUtils;
import app.vpn.VpnConnectManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the VIP locations. The host must implement ServerFragmentListener, and a selection
 * finishes the host by casting it to ListActivity, so the host must also be that class.
 */
public class ServerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ServerClickListener {

    /**
     * The adapter holds this list, so loadVipLocations clears and refills it in place rather than
     * replacing it.
     */
    public final ArrayList<LocationBean> locations = new ArrayList<>();
    public ServerFragmentListener listener;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public LocationAdapter adapter;

    public ServerListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ServerFragmentListener) {
            listener = (ServerFragmentListener) context;
        } else {
            throw new RuntimeException(
                    context + " must implement ServerFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_server_list, container, false);

        swipeRefresh = view.findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        // A view recreated during a running ping shows the spinner straight away.
        swipeRefresh.setRefreshing(ConnectionStateHolder.getInstance().isPinging());

        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new LocationAdapter(locations);
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);

        // Registration pairs with unregister in onDestroyView; registering the same subscriber
        // twice is rejected by EventBus.
        EventBus.getDefault().register(this);
        loadVipLocations();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    public final void loadVipLocations() {
        final ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        // Fill the cached VIP list from the config when it is still empty
        try {
            // A null cache becomes an empty list, so the sort and isEmpty below never see null,
            // even when the config read throws.
            if (holder.vipLocations == null) {
                holder.vipLocations = new ArrayList<>();
            }
            if (holder.vipLocations.isEmpty()) {
                List<LocationBean> vip = holder.getConfig().getLocation().getVip();
                List<LocationBean> cached = holder.vipLocations;
                // If the config has no VIP list, the cache stays empty and the next load tries the
                // config again.
                if (cached != null && vip != null) {
                    cached.clear();
                    holder.vipLocations.addAll(vip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        final List<LocationBean> beans = holder.vipLocations;
        // beans is the holder's own list, so this DelayComparator(9) sort reorders the shared
        // cache itself, not a copy.
        Collections.sort(beans, new androidx.constraintlayout.core.utils.DelayComparator(9));
        locations.clear();
        if (!beans.isEmpty()) {
            locations.addAll(beans);
        }
        // The adapter is null until onCreateView has created it.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike a swipe, this path turns the spinner on itself before asking PingManager to ping.
     * While a ping is already running, it only shows a toast.
     */
    public final void startPingRefresh() {
        final ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        if (holder.isPinging()) {
            ToastUtils.showToast(getContext(), R.string.server_pinging);
            return;
        }
        holder.autoSelect = true;
        swipeRefresh.setRefreshing(true);
        // When the host has detached, the spinner and autoSelect are set but no ping starts.
        if (listener != null) {
            PingManager.getInstance().startPing();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        if (event.isPingEvent()) {
            // The ping result reloads the VIP rows before the spinner stops.
            loadVipLocations();
            if (swipeRefresh != null) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        } else if(event.isStartRefresh()) {
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        if (VpnConnectManager.isConnected()) {
            // While the VPN is connected, the spinner stops and a refresh dialog opens with a
            // WrappedTarget built from this fragment with kind 11.
            swipeRefresh.setRefreshing(false);
            ActionDialog.showRefreshDialog(this.getActivity()).listener = new WrappedTarget(this, 11);
        } else {
            startPingRefresh();
        }
    }

    @Override
    public void onLocationSelected(LocationBean location) {
        if (ConnectionStateHolder.getInstance().isPinging()) {
            ToastUtils.showToast(getContext(), R.string.server_pinging);
            // Redraws all rows from the unchanged list after the refused tap.
            adapter.notifyDataSetChanged();
            return;
        }
        // When the user has no premium, every tap opens BillingClientActivity with key_from
        // "servers_premium" and selects nothing.
        if (!BillingManager.getInstance().isSupported()) {
            final Context context = getContext();
            Intent intent = new Intent(context, BillingClientActivity.class);
            intent.putExtra("key_from", "servers_premium");
            context.startActivity(intent);
        } else if (location != null && active) {
            ConnectionStateHolder.getInstance().autoSelect = false;
            ConnectionStateHolder.getInstance().selectLocation(location);
            final Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
            }
            if (listener != null) {
                ((ListActivity) listener).finish();
            }
        }
    }

    /**
     * Picks are ignored here; only onLocationSelected can change the selection in this list.
     */
    @Override
    public void onLocationPicked(LocationBean location) {
    }

    @Override
    public void onListUpdated() {
    }

}
