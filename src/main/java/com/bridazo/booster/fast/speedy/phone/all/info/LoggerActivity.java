/*
 * Shows logs in two tabs, OpenVpn and StrongSwan, on a ViewPager. initViews wires the toolbar's up
 * button, the pager adapter and the tab strip, then opens the StrongSwan tab when the current
 * protocol is IKEv2. The adapter creates fragments only on demand and keeps them in the static
 * FragmentCache.fragments array. A page built once is therefore returned again by later adapters,
 * including those of a new activity instance.
 */
package com.bridazo.booster.fast.speedy.phone.all.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.PromoShareOrCloseClickListener;
import com.google.android.material.tabs.TabLayout;
import com.bridazo.booster.fast.speedy.phone.all.R;

import text.StringUtil;

import logs.FragmentCache;
import logs.OpenVpnFragment;
import logs.StrongSwanFragment;

import com.mirarex.vpn.base.BaseActivity;

import app.vpn.VpnConnectManager;

public class LoggerActivity extends BaseActivity {
    /**
     * getCount and getPageTitle both read this array, so its order must match the cases in
     * getItem.
     */
    public final String[] tabTitles = new String[]{"OpenVpn", "StrongSwan"};

    public LoggerActivity() {
        super(R.layout.activity_logger);
    }

    @Override
    public final void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.getDelegate().setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The up arrow's clicks go to PromoShareOrCloseClickListener, built with this activity.
        toolbar.setNavigationOnClickListener(new PromoShareOrCloseClickListener(this, 4));
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new LoggerActivity.TabPagerAdapter(this.getSupportFragmentManager()));
        // Tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // TextUtils.equals accepts null, so an unset protocol leaves the first tab selected.
        if (TextUtils.equals("IKEv2", VpnConnectManager.getInstance().protocol)) {
            viewPager.setCurrentItem(1);
        }

    }

    public final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return LoggerActivity.this.tabTitles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // Looks up the shared cache keyed by position first, so an existing fragment is reused
            // rather than rebuilt.
            SparseArray<Fragment> fragments = FragmentCache.fragments;
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                Bundle args = new Bundle();
                switch (position) {
                    case 0:
                        fragment = new OpenVpnFragment();
                        break;
                    case 1:
                        fragment = new StrongSwanFragment();
                        break;
                    default:
                        // Positions other than 0 and 1 throw; getCount keeps the pager inside that
                        // range.
                        throw new IllegalArgumentException(StringUtil.format("argument position = ", position, " is invalid"));
                }

                // The arguments bundle is always empty.
                fragment.setArguments(args);
                fragments.put(position, fragment);
            }

            return fragment;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return LoggerActivity.this.tabTitles[position];
        }
    }
}
