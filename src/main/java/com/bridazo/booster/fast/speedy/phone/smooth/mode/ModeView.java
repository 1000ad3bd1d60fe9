/*
 * Shows the available connection modes as a single-row grid. The list is rebuilt from
 * Prefs.getConnectMode() and VpnConnectManager.getModes(), with an AUTO entry in front. Choosing
 * an item writes its mode to Prefs and calls refreshModes, which rebuilds the list and pushes the
 * manager's selected mode into the adapter. The connectStatus and enabled fields decide whether a
 * click is accepted, and setConnectStatus and setEnable update them.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.ConnectScreenCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ironsource.sdk.mediation.R;

import app.connect.ConnectFragment;

import model.ModeItem;

import prefs.Prefs;

import app.vpn.VpnConnectManager;

import vpn.NetworkUtils;
import app.vpn.ConnState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Row of selectable connection modes. "AUTO" is always the first entry, followed by whatever
 * VpnConnectManager returns for the current connect mode.
 */
public class ModeView extends FrameLayout {
    public Context context;
    /**
     * This same list instance is handed to ModeAdapter, so the clear-and-refill in refreshModes
     * changes the adapter's data in place. It must stay the same object.
     */
    public final ArrayList<ModeItem> modes;
    public RecyclerView recyclerView;
    public ModeAdapter modeAdapter;
    public ModeListener listener;
    /**
     * Starts from VpnConnectManager.getConnState() and is replaced by setConnectStatus. A value of
     * CONNECTED makes clicks disable the modes instead of selecting one.
     */
    public ConnState connectStatus;
    public String currentMode;
    /**
     * Starts true and is copied into the adapter by setupViews and setEnable.
     */
    public boolean enabled;

    public interface ModeListener {
        void refreshServer();
    }

    public ModeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.modes = new ArrayList<>();
        this.connectStatus = VpnConnectManager.getConnState();
        this.enabled = true;
        setupViews(context);
    }

    public ModeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.modes = new ArrayList<>();
        this.connectStatus = VpnConnectManager.getConnState();
        this.enabled = true;
        setupViews(context);
    }

    /**
     * Clicks while CONNECTED are ignored, and a listener is then told to disable the modes. The
     * listener must be a ConnectFragment, or the cast throws.
     */
    public static void onModeItemClick(ModeView modeView, BaseQuickAdapter baseQuickAdapter, int position) {
        if (modeView.connectStatus == ConnState.CONNECTED && modeView.listener != null) {
            ((ConnectFragment) modeView.listener).setModesEnabled(false);
            return;
        }
        // The position indexes the adapter's data, which is the shared modes list.
        ModeItem modeItem = (ModeItem) baseQuickAdapter.getData().get(position);
        // A disabled view drops the click before anything is written to Prefs.
        if (modeItem == null || !modeView.enabled) {
            return;
        }
        modeView.setCurrentMode(modeItem);
    }

    /**
     * Persists the choice and rebuilds the list. The highlighted item comes from
     * VpnConnectManager.getSelectedMode(), not directly from the clicked item.
     */
    private void setCurrentMode(ModeItem modeItem) {
        VpnConnectManager.getInstance();
        Prefs.putString("pref_current_connect_mode_key_252", modeItem.mode);
        refreshModes();
    }

    private void setupViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_mode, this);
        // In the layout editor preview, setup stops after inflation, so recyclerView and
        // modeAdapter stay null.
        if (isInEditMode()) {
            return;
        }
        this.currentMode = Prefs.getConnectMode();
        ArrayList<String> modes = VpnConnectManager.getInstance().getModes(this.currentMode);
        // Builds the same AUTO-first list as refreshModes so the adapter has data before it is
        // bound.
        this.modes.clear();
        ModeItem modeItem = new ModeItem();
        modeItem.mode = "AUTO";
        this.modes.add(modeItem);
        Iterator<String> it = modes.iterator();
        while (it.hasNext()) {
            String mode = it.next();
            ModeItem item = new ModeItem();
            item.mode = mode;
            this.modes.add(item);
        }
        this.recyclerView = findViewById(R.id.recycler_view);
        // The span count equals the number of items, so every mode fits in one row. For example,
        // AUTO plus three modes gives four columns. Because AUTO is always added, the count is at
        // least 1.
        this.recyclerView.setLayoutManager(new GridLayoutManager(context, this.modes.size()));
        this.modeAdapter = new ModeAdapter(this.modes);
        // Copied before binding so the first draw uses the current enabled state.
        this.modeAdapter.enabled = this.enabled;
        this.modeAdapter.notifyDataSetChanged();
        this.modeAdapter.bindToRecyclerView(this.recyclerView);
        this.modeAdapter.setOnItemClickListener(new ConnectScreenCallback(this, 20));
        // Needed even though the list was just built, because selectedMode on the adapter is still
        // unset until refreshModes assigns it.
        refreshModes();
    }

    public final void refreshModes() {
        this.currentMode = Prefs.getConnectMode();
        ArrayList<String> modes = VpnConnectManager.getInstance().getModes(this.currentMode);
        modes.toString();
        this.modes.clear();
        ModeItem modeItem = new ModeItem();
        modeItem.mode = "AUTO";
        this.modes.add(modeItem);
        Iterator<String> it = modes.iterator();
        while (it.hasNext()) {
            String mode = it.next();
            ModeItem item = new ModeItem();
            item.mode = mode;
            this.modes.add(item);
        }
        // A new layout manager is set on each refresh because the number of modes, and with it the
        // span count, can change with the connect mode.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, this.modes.size()));
        // The highlight comes from the manager's selected mode, which is not necessarily the mode
        // that was just stored.
        String selectedMode = VpnConnectManager.getInstance().getSelectedMode();
        // The null check matters when refreshModes runs before the adapter exists.
        if (this.modeAdapter != null) {
            this.modeAdapter.selectedMode = selectedMode;
            this.modeAdapter.notifyDataSetChanged();
        }
    }

    public void setConnectStatus(ConnState connectionStatus) {
        this.connectStatus = connectionStatus;
        // The stored status is the argument, but the enable decision reads
        // NetworkUtils.getStatus(). Only CONNECTED or DISABLED enable the modes, so CONNECTING and
        // DISCONNECTING both disable them.
        setEnable(NetworkUtils.getStatus() == ConnState.CONNECTED || NetworkUtils.getStatus() == ConnState.DISABLED);
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
        // Before setupViews has created the adapter, only the flag is stored, and setupViews
        // copies it later.
        if (this.modeAdapter != null) {
            this.modeAdapter.enabled = enable;
            this.modeAdapter.notifyDataSetChanged();
        }
    }

    public void setListener(ModeListener modeListener) {
        this.listener = modeListener;
    }
}
