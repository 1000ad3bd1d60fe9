/*
 * Debug screen that shows the ad manager's configuration once, plus a report on cached ads that
 * redraws every second while the activity is resumed. refreshStatus rewrites the report and posts
 * a delayed REFRESH_WHAT message to the main-thread handler. handleMessage calls refreshStatus
 * again only while resumed, so a pause ends the chain and onResume starts a new one. onDestroy
 * clears the queue, so no tick reaches a destroyed activity.
 */
package com.bridazo.booster.fast.speedy.phone.ads.debug;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.alibaba.fastjson.JSON;
import com.bridazo.booster.fast.speedy.phone.ads.R;

import ipinfo.IpInfoDecoder;
import adinstance.AdInstance;
import ads.AdManager;
import utils.TimeUtils;

public class AdsCacheStatusActivity extends AppCompatActivity implements Handler.Callback {
  private static final int REFRESH_WHAT = 0;

  public TextView resultView;
  public TextView configView;

  public boolean resumed;
  /**
   * Built on the main looper so each refresh touches the TextViews on the UI thread; the activity
   * itself is the callback.
   */
  public final Handler handler = new Handler(Looper.getMainLooper(), this);

  @Override
  public final boolean handleMessage(Message msg) {
    // A tick that arrives while paused is dropped without posting another, and that is what stops
    // the cycle.
    if (msg.what == REFRESH_WHAT && resumed) {
      refreshStatus();
    }
    return false;
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_ads_cache_status);
    Toolbar toolBar = findViewById(R.id.toolbar);
    getDelegate().setSupportActionBar(toolBar);

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }

    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    NestedScrollView scrollView = findViewById(R.id.scrollView);
    resultView = findViewById(R.id.tvResult);
    configView = findViewById(R.id.tvConfig);

    // The config is turned into JSON with fastjson, passed through IpInfoDecoder.decode, and set
    // once; only the status text is refreshed after this.
    final String content = IpInfoDecoder.decode(JSON.toJSONString(AdManager.getInstance().getConfig()));
    configView.setText(content);
    refreshStatus();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    handler.removeCallbacksAndMessages(null);
  }

  @Override
  public final void onPause() {
    super.onPause();
    resumed = false;
  }

  @Override
  public final void onResume() {
    super.onResume();
    resumed = true;
    // Restarts the refresh cycle that a pause ended.
    handler.removeMessages(REFRESH_WHAT);
    refreshStatus();
  }

  /**
   * Builds the whole report anew on each call: the fetch time, the size of cacheAdsList, then, for
   * each of the four place ids, the cached ad's toString or "not found".
   */
  public final void refreshStatus() {
    StringBuilder builder = new StringBuilder();
    builder.append("current status fetch time:").append(TimeUtils.formatTime(System.currentTimeMillis())).append("\n\n");
    builder.append("cacheAdsListAvailableAdsCount:").append(AdManager.getInstance().cacheAdsList.size()).append("\n\n");
    builder.append("vpn_qidong\n");
    AdInstance qidongAd = AdManager.getInstance().getCacheAd("vpn_qidong");
    if (qidongAd != null) {
      builder.append(qidongAd);
    } else {
      builder.append("not found");
    }
    builder.append("\n\n");
    builder.append("vpn_shouye2\n");
    AdInstance shouyeAd = AdManager.getInstance().getCacheAd("vpn_shouye2");
    if (shouyeAd != null) {
      builder.append(shouyeAd);
    } else {
      builder.append("not found");
    }
    builder.append("\n\n");
    builder.append("vpn_conn\n");
    AdInstance connAd = AdManager.getInstance().getCacheAd("vpn_conn");
    if (connAd != null) {
      builder.append(connAd);
    } else {
      builder.append("not found");
    }
    builder.append("\n\n");
    builder.append("vpn_close\n");
    AdInstance closeAd = AdManager.getInstance().getCacheAd("vpn_close");
    if (closeAd != null) {
      builder.append(closeAd);
    } else {
      builder.append("not found");
    }
    builder.append("\n\n");

    resultView.setText(builder.toString());
    // Posted even when paused; the resumed check in handleMessage is what ends the chain.
    handler.sendEmptyMessageDelayed(REFRESH_WHAT, 1000);
  }
}
