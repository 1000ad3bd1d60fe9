package com.mirarex.vpn.allconnect.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a0_2;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.k_2;
import com.google.android.material.tabs.TabLayout;
import com.mirarex.vpn.allconnect.R$id;
import com.mirarex.vpn.allconnect.R$layout;

import o6.c_2;
import o6.f_2;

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
        super(R$layout.activity_logger);
    }

    @Override
    public final void v() {
        Toolbar toolbar = (Toolbar) findViewById(R$id.toolbar);
        s().y(toolbar);
        androidx.appcompat.app.a_2 actionBar = t();
        if (actionBar != null) {
            actionBar.p(true);
            actionBar.q();
        }
        toolbar.setNavigationOnClickListener(new k_2(LoggerActivity.this, 4));

        TabLayout tabLayout = (TabLayout) findViewById(R$id.tabLayout);
        ViewPager viewPager = (ViewPager) findViewById(R$id.viewPager);
        // The adapter must be set before setupWithViewPager, which builds the tabs from its page
        // count and titles.
        viewPager.setAdapter(new LoggerPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        // Opens on the StrongSwan tab (index 1) when the stored value is "IKEv2". Any other value,
        // including null, keeps tab 0.
        String last = w5.a_2.l().g();
        if (TextUtils.equals("IKEv2", last)) {
            viewPager.setCurrentItem(1);
        }
    }

    public final class LoggerPagerAdapter extends a0_2 {

        public LoggerPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // The page count follows tabTitles, so every title needs a matching case in getItem or
            // that position throws.
            return tabTitles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // Fragments are cached by position in this static array, so later calls and new
            // adapters get the same instance back.
            SparseArray<Fragment> fragmentReferences = o6.a_2.a;
            Fragment fragment = fragmentReferences.get(position);
            if (fragment == null) {
                // Every page gets an empty Bundle as its arguments.
                Bundle args = new Bundle();
                switch (position) {
                    // OpenVPN tab
                    case 0: {
                        fragment = new c_2();
                        break;
                    }
                    // IKEv2 tab
                    case 1: {
                        fragment = new f_2();
                        break;
                    }
                    default: {
                        throw new IllegalArgumentException("argument position = " + position + " is invalid");
                    }
                }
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
