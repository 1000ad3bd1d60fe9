/*
 * Base screen that sets its layout id as content in onCreate unless useContentLayout is false,
 * then calls initView, which runs initViews, loadData and onSetupComplete in turn. Lifecycle
 * callbacks keep the resumed, isActive and started flags and the stop time, and onDestroy
 * dismisses progressDialog if it is showing. Subclasses set public fields such as
 * immersiveStatusBar before super.onCreate reads them, and the banner methods all toggle one
 * container's visibility by premium status.
 */
package com.mirarex.vpn.base;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ActionDialog;
import device.DeviceIds;

import util.ToastUtils;
import utils.TimeUtils;

public abstract class BaseActivity extends AppCompatActivity {
    public final int layoutId;
    /**
     * Built once per screen with ACTION_VIEW; onCreate pins it to the package
     * ToastUtils.getBrowserPackageName returns.
     */
    public final Intent viewIntent;
    public boolean resumed;
    public boolean started;
    public boolean useContentLayout = true;
    public ActionDialog progressDialog;
    /**
     * -1 means the screen has not been stopped since the last start; onStop stores the wall-clock
     * time and onStart resets it.
     */
    public long stopTimeMillis = -1;
    public boolean immersiveStatusBar = false;
    /** Same as resumed, under the name the screens read. */
    public boolean isActive;
    /** Set by the screens before onCreate. */
    public boolean isHomePage;
    public boolean isSplash;
    public Dialog loadingDialog;

    public BaseActivity(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        this.viewIntent = new Intent(Intent.ACTION_VIEW);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is read here, so a subclass must set it before calling super.onCreate; setting
        // it later has no effect.
        if (immersiveStatusBar) {
            try {
                ViewGroup group = (ViewGroup) getWindow().getDecorView();
                View view = group.findViewWithTag("TAG_COLOR");
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A separate try block, so a failure while hiding the tagged view does not prevent the
            // transparent status bar.
            try {
                // 透明状态栏，内容延伸到状态栏下方
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
                ToastUtils.applyStatusBarStyle(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewIntent.setPackage(ToastUtils.getBrowserPackageName());

        if (useContentLayout) {
            setContentView(layoutId);
        }
        // Runs after setContentView, so findViewById in the hooks sees the layout; when
        // useContentLayout is false no layout is set here, and the hooks cannot expect layoutId's
        // views.
        initView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Declared final, so subclasses cannot add pause logic; both flags drop here and rise again in
     * onResume.
     */
    @CallSuper
    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
        isActive = false;
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        isActive = true;
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Only a restart after onStop passes the recorded stop time and 1000 to
        // TimeUtils.checkInterval; the first start skips it because the field is still -1.
        if (stopTimeMillis != -1) {
            TimeUtils.checkInterval(1000, stopTimeMillis);
        }
        stopTimeMillis = -1;
        started = true;
    }

    @CallSuper
    @Override
    public final void onStop() {
        super.onStop();
        stopTimeMillis = System.currentTimeMillis();
        started = false;
    }

    /** Runs after setContentView: initViews, then loadData, then onSetupComplete. */
    public void initView() {
        initViews();
        loadData();
        onSetupComplete();
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void onSetupComplete() {
    }

    /** Hook for screens that follow the VPN state. */
    public void onVpnStateChanged() {
    }

    /** The ad strip of a screen: hidden for premium users, shown otherwise. */
    public void setupBanner(ViewGroup container) {
        // A null container is skipped, so screens without an ad strip can pass null.
        if (container != null) {
            container.setVisibility(DeviceIds.isPremium() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * loadBanner, loadAd and refreshAd all delegate to setupBanner, so each one only sets
     * visibility and loads nothing.
     */
    public void loadBanner(ViewGroup container) {
        setupBanner(container);
    }

    public void loadAd(ViewGroup container) {
        setupBanner(container);
    }

    public void refreshAd(ViewGroup container) {
        setupBanner(container);
    }

    public final void openPrivacyPolicy() {
        // If no app can handle the view intent, startActivity throws ActivityNotFoundException,
        // which is caught here and reported with a long operation_failed toast.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.appmaker.example/about/security_privacy.html"));
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, R.string.operation_failed, Toast.LENGTH_LONG).show();
        }
    }
}
