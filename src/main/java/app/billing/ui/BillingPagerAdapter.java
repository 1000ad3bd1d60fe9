/*
 * Pager adapter for seven fixed billing feature pages, each inflated fresh from its own layout,
 * titled with the app name and, in full-screen mode, padded below the status bar. Pages are added
 * to the container when created and removed when destroyed, and the page view itself serves as the
 * page key.
 */
package app.billing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.mirarex.vpn.free.master.iap.activity.BillingClientActivity;

import io.nekohasekai.sfa.R;

import util.ToastUtils;

public final class BillingPagerAdapter extends PagerAdapter {
    public final BillingClientActivity activity;

    public BillingPagerAdapter(BillingClientActivity billingClientActivity) {
        activity = billingClientActivity;
    }

    @Override
    public final int getCount() {
        return 7;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // Mapping: 0 page_2, 1 page_7, 2 page_1, 3 page_3, 4 page_6, 5 page_5, 6 page_4; position
        // 3 reaches page_3 by failing the checks for 4, 5 and 6.
        View view = null;
        if (position == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.billing_page_2, viewGroup, false);
        } else if (position == 1) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.billing_page_7, viewGroup, false);
        } else if (position == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.billing_page_1, viewGroup, false);
        } else if (position != 4) {
            if (position == 5) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.billing_page_5, viewGroup, false);
            } else if (position != 6) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.billing_page_3, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(
                        R.layout.billing_page_4, viewGroup, false);
            }
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.billing_page_6, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.title)).setText(
                activity.getString(R.string.billing_page_title,
                        ToastUtils.getAppName()));
        if (activity.fullScreen) {
            // Top padding equal to the status bar height keeps the title from being drawn under
            // the status bar in full-screen mode.
            view.setPadding(0, ToastUtils.getStatusBarHeight(), 0, 0);
        }
        // Inflated with attachToRoot false, so the view has to be added here before it is
        // returned.
        viewGroup.addView(view);
        return view;
    }
}
