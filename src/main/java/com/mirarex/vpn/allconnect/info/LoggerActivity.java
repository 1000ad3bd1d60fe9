/*
 * Shows VPN logs in two tabs, OpenVpn and StrongSwan, inside a ViewPager linked to a TabLayout.
 * initView wires the toolbar and tabs, then opens the StrongSwan tab when the manager's current
 * protocol is IKEv2. The inner adapter builds each tab's fragment on first request and keeps it in
 * the shared logs.FragmentCache map, so later requests for that position reuse it.
 */
package com.mirarex.vpn.allconnect.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.PromoShareOrCloseClickListener;
import com.google.android.material.tabs.TabLayout;
import com.mirarex.vpn.allconnect.R;

import app.vpn.VpnConnectManager;

import logs.OpenVpnFragment;
import logs.StrongSwanFragment;

/**
 * Logger Activity
 */
public class LoggerActivity extends com.mirarex.vpn.base.BaseActivity {

    /**
     * Default tab index.
     */
    public static final int DEFAULT_TAB;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * Tab titles
     */
    public final String[] tabTitles = {
            "OpenVpn", "StrongSwan"
    };

    public LoggerActivity() {
        super(R.layout.activity_logger);
    }

    @Override
    public final void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Toolbar navigation clicks are handled by a PromoShareOrCloseClickListener built with
        // this activity and the value 4.
        toolbar.setNavigationOnClickListener(new PromoShareOrCloseClickListener(LoggerActivity.this, 4));

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new LoggerPagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager makes one tab per page and labels it from getPageTitle, so tabTitles
        // sets both the tab count and the names.
        tabLayout.setupWithViewPager(viewPager);

        String last = VpnConnectManager.getInstance().protocol;
        // TextUtils.equals accepts null, so a null or any other protocol keeps the first tab; only
        // "IKEv2" moves to index 1.
        if (TextUtils.equals("IKEv2", last)) {
            viewPager.setCurrentItem(1);
        }
    }

    public final class LoggerPagerAdapter extends FragmentPagerAdapter {

        public LoggerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // The cache is a static SparseArray outside this adapter, so a fragment outlives the
            // adapter instance and is returned again while it stays cached.
            SparseArray<Fragment> fragmentReferences = logs.FragmentCache.fragments;
            Fragment fragment = fragmentReferences.get(position);
            if (fragment == null) {
                Bundle args = new Bundle();
                switch (position) {
                    // OpenVPN tab
                    case 0: {
                        fragment = new OpenVpnFragment();
                        break;
                    }
                    // IKEv2 tab
                    case 1: {
                        fragment = new StrongSwanFragment();
                        break;
                    }
                    default: {
                        // getCount returns 2, so the pager asks only for positions 0 and 1; a
                        // longer tabTitles array without a matching case would end here.
                        throw new IllegalArgumentException("argument position = " + position + " is invalid");
                    }
                }
                // Each new fragment gets an empty argument Bundle before it is cached.
                fragment.setArguments(args);
                fragmentReferences.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
