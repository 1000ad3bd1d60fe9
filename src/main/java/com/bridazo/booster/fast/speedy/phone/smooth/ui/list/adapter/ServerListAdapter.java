/*
 * Binds server-list rows of two view types, 0 for a ServerGroup header and 1 for a single
 * ServerItem, each with its own layout registered in the constructor. For every bind, convert
 * reads the currently connected server from ConnectionManager. It uses that server together with
 * the ignoreSelection flag to decide whether the row's check box and card appear selected. Score
 * and latency text are colored by three-band thresholds, and latency can be hidden by a preference
 * read once at construction. Clicks on rows, check boxes and cards go to listener objects built
 * with this adapter and the row's model.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.list.adapter;

import clicks.ServerClickListener;

import flags.FlagResolver;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bridazo.booster.fast.speedy.phone.all.R;

import matching.ServerMatcher;

import prefs.Prefs;

import java.util.ArrayList;

import util.AppContext;
import util.AppInfo;

import connection.ConnectionManager;

import listeners.GroupActionListener;
import listeners.GroupClickListener;
import listeners.GroupItemListener;
import listeners.GroupRefreshListener;

import resources.ResourceHolder;

import model.ServerGroup;
import model.ServerItem;

public class ServerListAdapter extends BaseMultiItemQuickAdapter
{
    /**
     * Fixed at construction, so a later change to the preference only takes effect in a newly
     * created adapter.
     */
    public final boolean hidePing;
    /**
     * Public and set by callers; convert never reads it directly and instead passes this adapter
     * to each click listener.
     */
    public Listener listener;
    /**
     * Read once from AppInfo; when true, single-server rows show "name - city" instead of the name
     * alone.
     */
    public final boolean isTvMode;
    
    /**
     * The bands include their upper edges: 200 ms is good, 201 to 400 is normal and 401 or more is
     * bad, while zero or a negative value counts as good.
     */
    public static int getLatencyColor(final long latency) {
        if (latency <= 200L) {
            return AppContext.get().getResources().getColor(R.color.color_good);
        }
        if (latency <= 400L) {
            return AppContext.get().getResources().getColor(R.color.color_normal);
        }
        return AppContext.get().getResources().getColor(R.color.color_bad);
    }
    
    /**
     * Colors the percent score, with lower values scoring better: 30 is good, 45 is normal and 61
     * is bad, and the edges 30 and 60 belong to the better band.
     */
    public static int getPingColor(final int n) {
        if (n <= 30) {
            return AppContext.get().getResources().getColor(R.color.color_good);
        }
        if (n <= 60) {
            return AppContext.get().getResources().getColor(R.color.color_normal);
        }
        return AppContext.get().getResources().getColor(R.color.color_bad);
    }
    
    @Override
    public void convert(final BaseViewHolder holder, final Object item) {
        final MultiItemEntity entity = (MultiItemEntity)item;
        final ServerItem currentServer = ConnectionManager.getInstance().getCurrentServer();
        final int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1: {
                final ServerItem server = (ServerItem)entity;
                // The ping field is shown as a percent score, and getPingColor colors it from the
                // same value.
                holder.setText(R.id.server_score, server.ping + "%");
                if (this.isTvMode) {
                    holder.setText(R.id.server_name, server.name + " - " + server.city);
                }
                else {
                    holder.setText(R.id.server_name, server.name);
                }
                holder.setTextColor(R.id.server_score, getPingColor(server.ping));
                holder.setText(R.id.server_latency, server.latency + "ms");
                holder.setTextColor(R.id.server_latency, getLatencyColor(server.latency));
                // Hides the latency view entirely when hidePing is true; its text and color are
                // still set.
                holder.setGone(R.id.server_latency, this.hidePing);
                final ImageView iconView = holder.getView(R.id.item_icon_view);
                try {
                    // Any exception from the flag lookup is printed and the icon falls back to
                    // default_flag, so one bad country code does not break the row.
                    iconView.setImageResource(FlagResolver.getFlagRes(server.countryCode));
                }
                catch (Exception e) {
                    e.printStackTrace();
                    iconView.setImageResource(R.drawable.default_flag);
                }
                final TextView tagView = (TextView)holder.getView(R.id.server_tag);
                final String tag = server.tag;
                if (!TextUtils.isEmpty(tag)) {
                    // 0 and 8 are View.VISIBLE and View.GONE. A null or empty tag clears the text
                    // and hides the view, so a reused row shows no stale tag.
                    tagView.setVisibility(0);
                    tagView.setText(tag);
                }
                else {
                    tagView.setText(null);
                    tagView.setVisibility(8);
                }
                final boolean ignoreSelection = ConnectionManager.getInstance().ignoreSelection;
                // Selected only when this server is current and ignoreSelection is off; otherwise
                // cleared, so a reused row drops its previous selection.
                if (currentServer != null && !ignoreSelection && TextUtils.equals(currentServer.id, server.id)) {
                    holder.getView(R.id.check_box).setSelected(true);
                    holder.getView(R.id.card_view).setSelected(true);
                }
                else {
                    holder.getView(R.id.check_box).setSelected(false);
                    holder.getView(R.id.card_view).setSelected(false);
                }
                // New listeners are created on every bind, so each one holds the server of the row
                // as it is now, not of a row this holder showed earlier.
                holder.getView(R.id.check_box).setOnClickListener(new ServerClickListener(2, this, server));
                holder.getView(R.id.card_view).setOnClickListener(new GroupRefreshListener(this, server));
                break;
            }
            case 0: {
                final ServerGroup group = (ServerGroup)entity;
                // The divider is hidden only on the row at adapter position 0.
                holder.setVisible(R.id.line_view, holder.getAdapterPosition() != 0);
                final StringBuilder scoreBuilder = new StringBuilder();
                final ServerItem matchedServer = ServerMatcher.findMatch(group);
                // The score is the matched server's ping if findMatch returns one, otherwise the
                // group's own ping. For example, a match with ping 40 shows "40%" in the normal
                // color, and no match with group ping 25 shows "25%" in good.
                int score = (matchedServer != null) ? matchedServer.ping : group.ping;
                holder.setText(R.id.server_score, scoreBuilder.append(score).append("%").toString());
                final ServerItem colorServer = ServerMatcher.findMatch(group);
                // findMatch is called again here, so the color follows the same rule as the text.
                score = ((colorServer != null) ? colorServer.ping : group.ping);
                holder.setTextColor(R.id.server_score, getPingColor(score));
                final long latency = group.getLatency();
                holder.setText(R.id.server_latency, latency + "ms");
                holder.setTextColor(R.id.server_latency, getLatencyColor(latency));
                holder.setGone(R.id.server_latency, this.hidePing);
                final ImageView iconView = holder.getView(R.id.item_icon_view);
                try {
                    // The fast group always uses its own icon; other groups use the flag of their
                    // country code, with the same fallback.
                    if (group.isFast) {
                        iconView.setImageResource(R.drawable.ic_fast_server);
                    }
                    else {
                        iconView.setImageResource(FlagResolver.getFlagRes(group.countryCode));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    iconView.setImageResource(R.drawable.default_flag);
                }
                final TextView tagView = (TextView)holder.getView(R.id.server_tag);
                final String tag = group.tag;
                if (!TextUtils.isEmpty(tag)) {
                    tagView.setVisibility(0);
                    tagView.setText(tag);
                }
                else {
                    tagView.setText(null);
                    tagView.setVisibility(8);
                }
                final TextView nameView = (TextView)holder.getView(R.id.server_name);
                // The fast group gets a fixed title and no arrow, and its listeners use mode 0. It
                // is selected exactly when ignoreSelection is on, the reverse of the other rows,
                // which require it to be off.
                if (group.isFast) {
                    holder.setText(R.id.server_name, R.string.server_list_best_title);
                    holder.itemView.setOnClickListener(new GroupItemListener(this, group, 0));
                    holder.getView(R.id.check_box).setOnClickListener(new GroupActionListener(this, group, 0));
                    holder.getView(R.id.card_view).setOnClickListener(new ServerClickListener(1, this, group));
                    nameView.setCompoundDrawables(null, null, null, null);
                    if (ConnectionManager.getInstance().ignoreSelection) {
                        holder.getView(R.id.check_box).setSelected(true);
                        holder.getView(R.id.card_view).setSelected(true);
                    }
                    else {
                        holder.getView(R.id.check_box).setSelected(false);
                        holder.getView(R.id.card_view).setSelected(false);
                    }
                }
                else {
                    // Fills the title's two arguments with the group name and its child count; for
                    // example, a group "US" with 3 sub items passes "US" and 3.
                    holder.setText(R.id.server_name, AppContext.get().getString(R.string.server_list_group_title, group.name, group.getSubItems().size()));
                    // An expanded group shows the drop-down arrow and a collapsed one the drop-up
                    // arrow. Bounds must be set first, because setCompoundDrawables draws nothing
                    // for a drawable without bounds.
                    if (group.isExpanded()) {
                        final Drawable arrowDrawable = ResourceHolder.DrawableLoader.load(AppContext.get(), R.drawable.ic_arrow_drop_down_white_24dp);
                        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                        nameView.setCompoundDrawables(null, null, arrowDrawable, null);
                    }
                    else {
                        final Drawable arrowDrawable2 = ResourceHolder.DrawableLoader.load(AppContext.get(), R.drawable.ic_arrow_drop_up_white_24dp);
                        arrowDrawable2.setBounds(0, 0, arrowDrawable2.getMinimumWidth(), arrowDrawable2.getMinimumHeight());
                        nameView.setCompoundDrawables(null, null, arrowDrawable2, null);
                    }
                    final boolean ignoreSelection2 = ConnectionManager.getInstance().ignoreSelection;
                    // The group name and membership must both match; contains relies on
                    // ServerItem equality. Otherwise the selection is cleared.
                    if (currentServer != null && !ignoreSelection2 && TextUtils.equals(currentServer.getGroupName(), group.name) && group.getSubItems().contains(currentServer)) {
                        holder.getView(R.id.check_box).setSelected(true);
                        holder.getView(R.id.card_view).setSelected(true);
                    }
                    else {
                        holder.getView(R.id.check_box).setSelected(false);
                        holder.getView(R.id.card_view).setSelected(false);
                    }
                    // Normal groups wire the same listener classes as the fast group but with mode
                    // 1; the card uses GroupActionListener here rather than ServerClickListener.
                    holder.itemView.setOnClickListener(new GroupClickListener(this, holder, group));
                    holder.getView(R.id.check_box).setOnClickListener(new GroupItemListener(this, group, 1));
                    holder.getView(R.id.card_view).setOnClickListener(new GroupActionListener(this, group, 1));
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Registers one layout per type, 0 for a group and 1 for a single server; each item's
     * getItemType must return one of these values.
     */
    public ServerListAdapter(final ArrayList list) {
        super(list);
        // Only a stored value of 1 hides latency; any other value shows it.
        this.hidePing = (Prefs.getInt(0, "lllllll11l_246") == 1);
        this.addItemType(0, R.layout.group_server_item);
        this.addItemType(1, R.layout.single_server_item);
        this.isTvMode = AppInfo.isTv();
    }
    
    /**
     * Three callbacks, two that take a ServerGroup and one that takes a ServerItem.
     */
    public interface Listener
    {
        void onGroupClicked(ServerGroup p0);
        
        void onGroupToggled(ServerGroup p0);
        
        void onServerClicked(ServerItem p0);
    }
}
