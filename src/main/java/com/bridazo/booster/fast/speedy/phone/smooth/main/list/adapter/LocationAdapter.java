/*
 * Binds LocationBean rows from a list the adapter holds by reference, so a caller that changes
 * that list must notify the adapter itself. The selection mark is not stored in the adapter. Each
 * bind reads it from the ConnectionStateHolder singleton, so rebinding rows after a selection
 * change updates the radio buttons. Taps go to the optional ServerClickListener, which can be set
 * or replaced at any time because it is read only when a tap happens.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.main.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.allconnect.bean.LocationBean;

import java.util.ArrayList;

import click.ServerClickListener;
import connection.ConnectionStateHolder;

/**
 * Rows of the server pages: flag, name, delay and the selected mark. A tap on the auto row (the
 * flagged copy at the top) picks automatic selection; a tap on any other row selects it.
 */
public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.Holder> {

    public final ArrayList<LocationBean> locations;
    public ServerClickListener clickListener;

    public LocationAdapter(ArrayList<LocationBean> locations) {
        this.locations = locations;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The bean is held final, so the click lambda acts on the row bound now. Each rebind
        // replaces the listener.
        final LocationBean bean = locations.get(position);
        bean.inflateCountryFlag(holder.flag);
        if (bean.isAutoSelect()) {
            // The auto row's label is the bean's name passed through the location_auto_name
            // format.
            holder.name.setText(holder.itemView.getContext().getString(R.string.location_auto_name, bean.getLocationName()));
        } else {
            holder.name.setText(bean.getLocationName());
        }
        // The value of getDelay is the only argument to the location_delay_ms format.
        holder.delay.setText(holder.itemView.getContext().getString(R.string.location_delay_ms, bean.getDelay()));
        holder.mark.setChecked(isSelected(bean));
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap is ignored.
            if (clickListener == null) {
                return;
            }
            if (bean.isAutoSelect()) {
                clickListener.onLocationPicked(bean);
            } else {
                clickListener.onLocationSelected(bean);
            }
        });
    }

    /** The auto row is marked while selection is automatic; another row while it is the chosen one. */
    private static boolean isSelected(LocationBean bean) {
        ConnectionStateHolder holder = ConnectionStateHolder.getInstance();
        // With autoSelect true, only the auto row is checked, even when getCurrentLocation returns
        // a server. With autoSelect false, the auto row is unchecked and the row whose id equals
        // the current location's id is checked.
        if (bean.isAutoSelect()) {
            return holder.autoSelect;
        }
        LocationBean current = holder.getCurrentLocation();
        // TextUtils.equals treats two null ids as equal, so a bean without an id matches a current
        // location that also has none.
        return !holder.autoSelect && current != null
                && TextUtils.equals(current.getLocationId(), bean.getLocationId());
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    /**
     * Caches the four row views once per inflated item, so later binds skip findViewById.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final TextView delay;
        final RadioButton mark;

        Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.iv_location_flag);
            name = view.findViewById(R.id.tv_location_name);
            delay = view.findViewById(R.id.tv_location_delay);
            mark = view.findViewById(R.id.rb_location_selected);
        }
    }
}
