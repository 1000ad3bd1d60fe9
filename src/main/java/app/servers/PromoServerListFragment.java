/*
 * Shows the locations in a swipe-to-refresh RecyclerView and writes the user's choice into the
 * shared ConnectionStateHolder singleton. onCreateView builds the adapter over this fragment's own
 * list, registers on the EventBus and fills the list. After that, AppEvent ping events reload the
 * list and stop the spinner. A swipe either starts a ping through PingManager or, while the VPN is
 * connected, shows a refresh dialog instead. While a ping is running, taps are refused with a
 * toast; otherwise a tap sets the selection, returns RESULT_OK and finishes the host.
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
import com.mirarex.vpn.allconnect.bean.promo.PromoBean;
import com.mirarex.vpn.allconnect.event.AppEvent;
import com.bridazo.booster.fast.speedy.phone.smooth.ui.list.ListActivity;
import com.bridazo.booster.fast.speedy.phone.smooth.main.list.adapter.LocationAdapter;

import app.core.CountryCodes;
import app.log.LogBuffer;
import app.node.sync.PingManager;
import app.ui.listeners.ViewClickListener;
import app.vpn.VpnConnectManager;
import app.dialog.ActionDialog;
import app.ads2.WrappedTarget;

import promo.PromoProvider;

import io.nekohasekai.sfa.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import util.ToastUtils;
import callback.ServerFragmentListener;
import click.ServerClickListener;
import connection.ConnectionStateHolder;
import app.core.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists all locations, with a copy of the auto-selected location as the first row, plus a promo
 * banner. The host must implement ServerFragmentListener and be a ListActivity.
 */
public class PromoServerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ServerClickListener {

    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place and never
     * reassigned; a new list would leave the adapter showing the old rows.
     */
    public final ArrayList<LocationBean> locations = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;
    public ServerFragmentListener listener;
    public RecyclerView recyclerView;
    public LocationAdapter adapter;
    public View promoView;

    public PromoServerListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without ServerFragmentListener fails at attach time. onDetach nulls the listener
        // again, which is why later code checks it before use.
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
        // A recreated view shows the spinner at once if a ping started before it existed.
        swipeRefresh.setRefreshing(ConnectionStateHolder.getInstance().isPinging());

        recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new LocationAdapter(locations);
        adapter.clickListener = this;
        recyclerView.setAdapter(adapter);

        // Registration here pairs with unregister in onDestroyView; EventBus rejects a second
        // register of the same subscriber, so the two must stay in these matching callbacks.
        EventBus.getDefault().register(this);
        loadLocations();

        promoView = view.findViewById(R.id.view_promo);
        // Any exception from the promo lookup is only logged, and promoView then keeps whatever
        // visibility the layout gave it.
        try {
            PromoBean promoBean = PromoProvider.getPromo();
            // The banner shows only when a promo exists and CountryCodes allows it; any other case
            // hides it with GONE, so it takes no space.
            if (promoBean != null && CountryCodes.isPromoAllowed()) {
                promoView.setVisibility(View.VISIBLE);
                promoView.setOnClickListener(new ViewClickListener(5, this, promoBean));
            } else{
                promoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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


    /**
     * Rebuilds the visible rows from the holder. The result is an optional copy of the auto
     * location first, then every fetched location in sorted order.
     */
    public final void loadLocations() {
        List<LocationBean> list = ConnectionStateHolder.getInstance().getLocations();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Sorts the fetched list in place with DelayComparator(10) before the items are copied
        // into the visible list.
        Collections.sort(list, new androidx.constraintlayout.core.utils.DelayComparator(10));

        locations.clear();
        // The first entry is a copy of the auto-selected location
        final LocationBean server = new LocationBean();
        // A fresh bean receives the fields, so setting its auto and current flags never touches
        // the holder's auto location. If that location is also in the list, it appears twice, and
        // only the copy is flagged.
        final LocationBean selected = ConnectionStateHolder.getInstance().getAutoLocation();
        if (selected != null) {
            server.setLocationId(selected.getLocationId());
            server.setCountryCode(selected.getCountryCode());
            server.setLocationName(selected.getLocationName());
            server.setPingAddr(selected.getPingAddr());
            server.setInfo(selected.getInfo());
            server.setDelay(selected.getDelay());
            server.setVip(selected.isVip());
            server.setAutoSelect(true);
            server.setNodeType(selected.getNodeType());
            server.setCurrentSelect(true);
            // The list was just cleared, so index 0 is the only slot here; with no auto location,
            // the sorted list starts at row 0.
            locations.add(0, server);
        }
        if (!list.isEmpty()) {
            for (LocationBean item : list) {
                // Clears both flags on every listed item so the copy at the top is the only row
                // marked as current.
                item.setAutoSelect(false);
                item.setCurrentSelect(false);
                locations.add(item);
            }
        }
        // The adapter is null until onCreateView runs; the list still fills then, and the adapter
        // shows it once it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Refuses with a toast while a ping is running, so no second ping starts. The spinner is not
     * turned on here; the swipe gesture or a start-refresh event does that.
     */
    public final void startPingRefresh() {
        final ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        if (holder.isPinging()) {
            ToastUtils.showToast(getContext(), R.string.server_pinging);
            return;
        }
        holder.autoSelect = true;
        // The ping starts only while the host is attached; after detach, the autoSelect flag is
        // still set but no ping runs.
        if (listener != null) {
            PingManager.getInstance().startPing();
        }
    }

    /**
     * MAIN thread mode delivers events on the UI thread, so the view calls below are allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppEvent event) {
        LogBuffer.appendLine("on refresh = " + event.value);
        if (event.isStartRefresh()) {
            swipeRefresh.setRefreshing(true);
        } else if (event.isPingEvent()) {
            // A finished ping reloads the rows first and then stops the spinner, so the spinner
            // never stops over stale data.
            loadLocations();
            if (swipeRefresh != null) {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        if (VpnConnectManager.isConnected()) {
            // While the VPN is connected, no ping starts from the swipe: the spinner stops and the
            // dialog gets a WrappedTarget built from this fragment with kind 12.
            swipeRefresh.setRefreshing(false);
            ActionDialog.showRefreshDialog(this.getActivity()).listener = new WrappedTarget(this, 12);
        } else {
            startPingRefresh();
        }
    }

    @Override
    public void onLocationSelected(LocationBean location) {
        if (ConnectionStateHolder.getInstance().isPinging()) {
            ToastUtils.showToast(getContext(), R.string.server_pinging);
            // Redraws every row from the unchanged list after the refused tap.
            adapter.notifyDataSetChanged();
        } else {
            // A plain selection stores autoSelect false; onLocationPicked below passes true.
            applySelection(location, false);
        }
    }

    @Override
    public void onLocationPicked(LocationBean location) {
        if (ConnectionStateHolder.getInstance().isPinging()) {
            ToastUtils.showToast(getContext(), R.string.server_pinging);
        } else {
            applySelection(location, true);
        }
    }

    @Override
    public void onListUpdated() {
    }

    /**
     * Does nothing for a null location or when the BaseFragment flag active is false. Otherwise it
     * writes autoSelect and the location to the holder, then ends the host activity.
     */
    public final void applySelection(final LocationBean location, boolean auto) {
        if (location != null && active) {
            ConnectionStateHolder.getInstance().autoSelect = auto;
            ConnectionStateHolder.getInstance().selectLocation(location);
            final Activity activity = getActivity();
            final Intent intent = new Intent();
            // The result carries select_target_server=false; it is set before finish so the caller
            // receives it.
            intent.putExtra("select_target_server", false);
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK, intent);
            }
            if (listener != null) {
                ((ListActivity) listener).finish();
            }
        }
    }
}
