/*
 * Fragment pager for the logger screen: page count and titles come from the activity's tabTitles,
 * while pages come from the shared LoggerFragments list at the same index.
 */
package app.logger.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mirarex.vpn.allconnect.logger.LoggerActivity;

public final class LoggerPagerAdapter extends FragmentPagerAdapter {
    public final LoggerActivity activity;
    public LoggerPagerAdapter(LoggerActivity loggerActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = loggerActivity;
    }

    @Override
    public final int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public final Fragment getItem(int position) {
        // LoggerFragments.fragments needs an entry for every index of tabTitles.
        return LoggerFragments.fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
