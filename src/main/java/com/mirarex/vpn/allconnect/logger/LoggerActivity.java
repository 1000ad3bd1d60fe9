/*
 * Log viewer screen: a toolbar with an up arrow and a TabLayout bound to a ViewPager whose pages
 * come from LoggerPagerAdapter.
 */
package com.mirarex.vpn.allconnect.logger;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.ClickHandler;

import com.google.android.material.tabs.TabLayout;
import com.mirarex.vpn.allconnect.R;
import com.mirarex.vpn.base.BaseActivity;

import app.logger.pager.LoggerPagerAdapter;

public class LoggerActivity extends BaseActivity {
    public static final int DEFAULT_TAB_INDEX = 0;

    public final String[] tabTitles = new String[]{
            "OpenVpn", "IKEv2", "Proxy"
    };

    public LoggerActivity() {
        super(R.layout.activity_logger);
    }

    /**
     * Overrides BaseActivity.initView without calling super, so the initViews, loadData and
     * onSetupComplete hooks do not run for this screen; it still runs after activity_logger has
     * been set as content.
     */
    @Override
    public final void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is only configured when the toolbar
        // was installed as the action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        toolbar.setNavigationOnClickListener(new ClickHandler(this, 6));

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);

        LoggerPagerAdapter loggerPagerAdapter = new LoggerPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(loggerPagerAdapter);
        // Comes after setAdapter, because setupWithViewPager creates the tabs from the pages of
        // the adapter already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
    }
}
