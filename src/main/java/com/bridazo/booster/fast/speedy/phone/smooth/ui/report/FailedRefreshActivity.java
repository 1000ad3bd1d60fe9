/*
 * Failure screen that also drives a refresh through the AppTracker singleton. initViews wires the
 * tip and control listeners and posts a task on the close button after 3 seconds. It then
 * registers this activity as a tracker listener once and calls refresh. The listener callbacks
 * showLoading, showError and showSuccess switch the views and message text. Only showSuccess sets
 * finishAllowed, which gates the back key, and onDestroy unregisters the listener.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.ui.report;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.ShowViewTask;

import com.facebook.internal.PromoShareOrCloseClickListener;
import com.ironsource.sdk.mediation.R;
import handlers.RefreshCloseClickListener;
import handlers.RefreshReportClickListener;
import handlers.RefreshRetryClickListener;
import com.mirarex.vpn.base.BaseActivity;
import tracking.AppTracker;

public class FailedRefreshActivity extends BaseActivity implements AppTracker.Listener {
    /**
     * Starts false and is set only by showSuccess; nothing resets it, so once a refresh succeeds
     * back stays enabled for this screen's lifetime.
     */
    public boolean finishAllowed = false;

    public View loadingView;
    public View contentView;
    public TextView messageView;
    public View successView;
    public View actionView;

    public FailedRefreshActivity() {
        super(R.layout.activity_failed_refresh);
    }

    @Override
    public final void initViews() {
        TextView reportText1 = findViewById(R.id.failed_tip_1);
        TextView reportText2 = findViewById(R.id.failed_tip_2);
        TextView reportText3 = findViewById(R.id.failed_tip_3);
        if (reportText1 != null) {
            reportText1.setText(Html.fromHtml(getString(R.string.failed_tip_1)));
            reportText1.setOnClickListener(new RefreshReportClickListener(this, 0));
        }
        if (reportText2 != null) {
            reportText2.setText(Html.fromHtml(getString(R.string.failed_tip_2)));
            reportText2.setOnClickListener(new RefreshCloseClickListener(this, 0));
        }
        if (reportText3 != null) {
            reportText3.setText(Html.fromHtml(getString(R.string.failed_tip_3)));
            reportText3.setOnClickListener(new PromoShareOrCloseClickListener(this, 14));
        }
        findViewById(R.id.failed_close).setOnClickListener(new RefreshRetryClickListener(this, 0));
        findViewById(R.id.failed_retry).setOnClickListener(new RefreshReportClickListener(this, 1));
        View closeView = findViewById(R.id.btnClose);
        closeView.setOnClickListener(new RefreshCloseClickListener(this, 1));
        // The ShowViewTask is posted on the close view itself, so it runs on the UI thread 3000 ms
        // after initViews, and only while the view is still attached.
        closeView.postDelayed(new ShowViewTask(closeView, 29), 3000);

        loadingView = findViewById(R.id.refresh_loading);
        contentView = findViewById(R.id.refresh_content);
        messageView = findViewById(R.id.refresh_message);
        successView = findViewById(R.id.refresh_success);
        // The success view is clickable, so after a successful refresh it acts as a control as
        // well as a status display.
        successView.setOnClickListener(new RefreshRetryClickListener(this, 1));
        actionView = findViewById(R.id.progressBar);

        AppTracker tracker = AppTracker.getInstance();
        // Locks the same list that onDestroy locks, and the contains check keeps a second
        // initViews from adding this listener twice.
        synchronized (tracker.listeners) {
            if (!tracker.listeners.contains(this)) {
                tracker.listeners.add(this);
            }
        }

        // Called after registration, so callbacks triggered by this refresh already reach this
        // screen.
        AppTracker.getInstance().refresh();
    }

    @Override
    public final void loadData() {
    }

    @Override
    public final void onBackPressed() {
        // Until success arrives the back key does nothing; afterwards it finishes normally through
        // super.
        if (finishAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Leaves the listeners, so a finished screen gets no more refresh callbacks.
        synchronized (AppTracker.getInstance().listeners) {
            AppTracker.getInstance().listeners.remove(this);
        }
    }

    @Override
    public final void onRetry() {
    }

    /**
     * Hides loadingView, shows the content and action views and hides success. This leaves
     * showLoading and showError identical except for the message string.
     */
    @Override
    public final void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
        }
        if (successView != null) {
            successView.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setText(R.string.refresh_loading);
        }
    }

    @Override
    public final void showError() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        if (actionView != null) {
            actionView.setVisibility(View.VISIBLE);
        }
        if (successView != null) {
            successView.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setText(R.string.refresh_error);
        }
    }

    @Override
    public final void showSuccess() {
        // Set before touching the views, so back is enabled even if a view is missing.
        finishAllowed = true;

        // loadingView and contentView are left as the earlier callbacks set them; only the action
        // view and success view swap.
        if (actionView != null) {
            actionView.setVisibility(View.GONE);
        }
        if (successView != null) {
            successView.setVisibility(View.VISIBLE);
        }
        if (messageView != null) {
            messageView.setText(R.string.refresh_success);
        }
    }
}
