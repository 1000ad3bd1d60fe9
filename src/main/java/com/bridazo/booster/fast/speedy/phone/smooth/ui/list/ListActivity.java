/*
 * Hosts a server-list screen. initViews reads two intent booleans, builds one or two pager pages,
 * and wires the tab strip and the back and refresh buttons. The refresh menu item and the refresh
 * button both lead to refreshCurrentPage. That method finds the visible fragment by its type and
 * then shows a toast, opens a refresh dialog tied to that fragment, or starts a ping refresh. Back
 * goes through closeWithAd, which finishes at once or after an ad, depending on showCloseAd. A
 * ServerEvent of type 1 redraws two status lines from stored preference values, but only while
 * resultReady is true.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.bridazo.booster.fast.speedy.phone.all.R;

import logging.AdLogger;

import events.ServerEvent;

import ads.AdManager;

import tracking.AppTracker;

import ipinfo.IpInfoDecoder;

import callback.AdCallback;

import prefs.Prefs;

import app.dialog.ActionDialog;
import app.ads2.WrappedTarget;

import utils.TimeUtils;

import callback.ServerFragmentListener;

import serverlist.HelpLongClickListener;
import serverlist.ListCallback;
import serverlist.PageChangeListener;

import vpn.NetworkUtils;

import app.servers.PromoServerListFragment;
import app.servers.ServerListFragment;

import com.mirarex.vpn.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen listing servers in pager pages, free then all (free alone when the intent asks). It
 * registers on the EventBus in initViews and unregisters in onDestroy, so those two calls must
 * stay paired.
 */
public class ListActivity extends BaseActivity implements ListCallback, ServerFragmentListener {
    public static final int DEFAULT_MODE = 0;

    public AppCompatTextView costInfoView;
    public AppCompatTextView loadInfoView;
    /**
     * Read from the intent in initViews; it decides whether closeWithAd shows an ad before
     * finishing.
     */
    public boolean showCloseAd;
    public SmartTabLayout tabLayout;
    /**
     * When true, only the first page is built and the tab strip is hidden.
     */
    public boolean showFreeServers;
    public ViewPager viewPager;
    /**
     * refreshCurrentPage looks up the visible fragment through this adapter, using the pager's
     * current index.
     */
    public FragmentPagerItemAdapter pagerAdapter;
    /**
     * Gates onEvent: while false, ServerEvents do not redraw the status lines.
     */
    public boolean resultReady;

    public ListActivity() {
        super(R.layout.activity_list);
    }

    @Override
    public void onAdsReset() {
        AppTracker.getInstance().reset();
    }

    @Override
    public void closeWithAd() {
        // Finishing waits for onAdFailed or onAdClosed, so the activity stays open while the ad is
        // on screen; onAdLoaded and onAdClicked do nothing.
        if (this.showCloseAd) {
            AdManager.getInstance().showAd(this, "vpn_conn", new AdCallback() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed() {
                    ListActivity.this.finish();
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdClosed() {
                    ListActivity.this.finish();
                }

                @Override
                public void onAdShowed() {
                    AdManager.getInstance();
                    // Only records the shown ad; the activity still finishes later, in onAdClosed.
                    AdManager.recordAdShown();
                }
            });
        } else {
            this.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_server_list, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initViews; without it the default bus would
        // keep delivering events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ServerEvent serverEvent) {
        final int type = serverEvent.type;
        boolean update = false;
        if (type == 1) {
            update = true;
        }
        // Any type other than 1 leaves update false, and even type 1 is ignored until resultReady
        // is true.
        if (update && resultReady) {
            updateLoadInfo();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_refresh) {
            this.refreshCurrentPage();
        }
        // Returns true for every item, including ones other than refresh, so none falls through to
        // default handling.
        return true;
    }

    @Override
    public void initViews() {
        this.findViewById(R.id.action_back).setOnClickListener(view -> this.closeWithAd());
        this.findViewById(R.id.action_back).setOnLongClickListener(new HelpLongClickListener(this));
        this.loadInfoView = findViewById(R.id.load_info_view);
        this.costInfoView = findViewById(R.id.load_cost_info_view);
        // Both extras default to false, so an intent without them gets the free and the all-servers
        // page and no close ad; key_show_free_servers asks for the free page alone.
        this.showCloseAd = this.getIntent().getBooleanExtra("key_extra_show_close_ad", false);
        this.showFreeServers = this.getIntent().getBooleanExtra("key_show_free_servers", false);
        final Bundle freeArgs = new Bundle();
        freeArgs.putString("key_server_type", "ALL");
        // The first page is always the promo fragment with key_server_type set to ALL, so the
        // all-servers page, when present, sits at index 1.
        final FragmentPagerItems.Creator pages = FragmentPagerItems.with(this).add(R.string.server_list_tab_free, PromoServerListFragment.class, freeArgs);
        if (!this.showFreeServers) {
            pages.add(R.string.server_list_tab_all, ServerListFragment.class);
        }
        this.pagerAdapter = new FragmentPagerItemAdapter(this.getSupportFragmentManager(), pages.create());
        (this.viewPager = this.findViewById(R.id.vp_pages)).setOffscreenPageLimit(3);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout = this.findViewById(R.id.tab_layout);
        this.tabLayout.setViewPager(this.viewPager);
        // The free page alone needs no tab strip.
        this.tabLayout.setVisibility(this.showFreeServers ? View.GONE : View.VISIBLE);
        this.viewPager.addOnPageChangeListener(new PageChangeListener());
        // Country code IR opens on index 0 and any other code on index 1; when only the free page
        // exists, the pager clamps index 1 down to 0.
        if (TextUtils.equals("IR", Prefs.getCountryCode())) {
            this.viewPager.setCurrentItem(0);
        } else {
            this.viewPager.setCurrentItem(1);
        }
        EventBus.getDefault().register(this);
        this.findViewById(R.id.action_refresh).setOnClickListener(view -> this.refreshCurrentPage());
    }

    @Override
    public void logConnectionState() {
        IpInfoDecoder.log("connectionState = " + NetworkUtils.getConnectionState());
    }

    /**
     * Refreshes the visible page, free (PromoServerListFragment) or all (ServerListFragment).
     * Exceptions are printed and swallowed, so a
     * failed refresh leaves the page as it was.
     */
    public void refreshCurrentPage() {
        final int currentItem = this.viewPager.getCurrentItem();
        try {
            final Fragment page = this.pagerAdapter.getPage(currentItem);
            if (page instanceof PromoServerListFragment) {
                final PromoServerListFragment freePage = (PromoServerListFragment) page;
                // A refresh that is already running only gets a toast, so two refreshes never
                // overlap.
                if (freePage.swipeRefresh.isRefreshing()) {
                    AdLogger.showToast(freePage.getActivity(), R.string.message_refreshing);
                } else if (NetworkUtils.isConnected()) {
                    freePage.swipeRefresh.setRefreshing(false);
                    final FragmentActivity activity = freePage.getActivity();
                    final ActionDialog dialog = ActionDialog.showRefreshDialog(activity);
                    dialog.show();
                    dialog.listener = new WrappedTarget(freePage, 12);
                } else {
                    freePage.startPingRefresh();
                }
            } else if (page instanceof ServerListFragment) {
                final ServerListFragment allPage = (ServerListFragment) page;
                if (allPage.swipeRefresh.isRefreshing()) {
                    AdLogger.showToast(allPage.getActivity(), R.string.message_refreshing);
                } else if (NetworkUtils.isConnected()) {
                    allPage.swipeRefresh.setRefreshing(false);
                    final FragmentActivity activity = allPage.getActivity();
                    final ActionDialog dialog = ActionDialog.showRefreshDialog(activity);
                    dialog.show();
                    dialog.listener = new WrappedTarget(allPage, 11);
                } else {
                    allPage.startPingRefresh();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads four stored strings and one long and fills two lines. For example, label A and source
     * B give "A B", and the second line reads like "14:05:09 l:X p:Y", with the load cost after l:
     * and the ping cost after p:.
     */
    public void updateLoadInfo() {
        final String loadSource = Prefs.getString("load_source_246", null);
        final long loadTime = Prefs.getLong("load_time_246");
        final String loadCostTime = Prefs.getString("load_cost_time_246", null);
        final String pingCostTime = Prefs.getString("ping_cost_time_246", null);
        final String loadLabel = Prefs.getString("llllllll1l_246", null);
        this.loadInfoView.setText(TextUtils.concat(loadLabel, " ", loadSource));
        // Locale.ENGLISH keeps the digits and the time format the same whatever the device locale
        // is.
        final String costSource = TimeUtils.format(loadTime, new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH));
        this.costInfoView.setText(TextUtils.concat(costSource, " l:", loadCostTime, " p:", pingCostTime));
    }
}
