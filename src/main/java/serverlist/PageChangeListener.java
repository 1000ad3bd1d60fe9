/*
 * Logs the index of each newly selected server-list page through IpInfoDecoder.log. Other page
 * events keep the empty defaults.
 */
package serverlist;

import androidx.viewpager.widget.ViewPager;

import ipinfo.IpInfoDecoder;

/**
 * Logs which server-list page is shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
        IpInfoDecoder.log("server list page = " + position);
    }
}
