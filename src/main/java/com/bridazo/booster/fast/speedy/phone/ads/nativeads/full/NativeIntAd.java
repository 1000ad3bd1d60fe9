/*
 * Full-screen activity that shows one native ad, chosen by placement id and place id, with an
 * optional countdown and a side layout. start passes both ids as intent extras and, if launching
 * throws, marks the ad with error code -900. onCreate sets a random window animation, looks up the
 * ad and its place config, and renders it. It leaves through releaseAndFinish when a lookup is
 * missing, rendering fails or anything throws. Layout type 1 runs a skip-text countdown and type 3
 * a circle countdown, each animating countdownSeconds × 1000 ms down to 0; onDestroy cancels it
 * and releases the ad.
 */
package com.bridazo.booster.fast.speedy.phone.ads.nativeads.full;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.ads.R;
import com.bridazo.booster.fast.speedy.phone.ads.view.AdDnsLayout;
import com.bridazo.booster.fast.speedy.phone.ads.view.AdShareLayout;
import com.bridazo.booster.fast.speedy.phone.ads.view.CircleProgressView;

import java.util.Random;

import ads.AdManager;
import base.BaseAdActivity;
import adinstance.AdInstance;
import adplace.AdPlace;
import fullscreen.AdLoadListener;
import fullscreen.CircleAnimatorListener;
import fullscreen.CircleCallback;
import fullscreen.CircleClickListener;
import fullscreen.CircleUpdateListener;
import fullscreen.SkipAnimatorListener;
import fullscreen.SkipCallback;
import fullscreen.SkipClickListener;
import fullscreen.SkipUpdateListener;
import adrender.AdRenderer;
import util.AppContext;
import common.DisplayUtils;
import adtracker.AdTracker;
import prefs.Prefs;

public class NativeIntAd extends BaseAdActivity {

  public AdInstance nativeAd;
  /**
   * Set by whichever countdown starts; stays null for other layout types.
   */
  public ValueAnimator countdownAnimator;
  public AdPlace placeConfig;

  public static void start(Activity activity, String adPlaceId, String adPlacementId) {
    try {
      Intent intent = new Intent(activity, NativeIntAd.class);
      intent.putExtra("ad_place_id", adPlaceId);
      intent.putExtra("ad_placement_id", adPlacementId);
      activity.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
      AdInstance ad = AdManager.getInstance().findAd(adPlacementId, adPlaceId);
      if (ad != null) {
        ad.setErrorCode(-900);
      }
    }
  }

  @Override
  public final void onBackPressed() {
    // Back works only when the place config sets backPressType to 1; while placeConfig is still
    // null, as after an early exit, back is ignored.
    if (placeConfig != null && placeConfig.backPressType == 1) {
      super.onBackPressed();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ad_full_native_container_layout);

    WindowManager.LayoutParams params = getWindow().getAttributes();
    // nextInt(10) gives 0–9 and % 5 folds it to 0–4, so each style has two values; for example, 7
    // gives 2, the down-to-up animation.
    switch (new Random().nextInt(10) % 5) {
      case 0:
        params.windowAnimations = R.style.AdSlideInFromLeftAnim;
        break;
      case 1:
        params.windowAnimations = R.style.AdSlideInFromRightAnim;
        break;
      case 2:
        params.windowAnimations = R.style.AdDownToUpAnim;
        break;
      case 3:
        params.windowAnimations = R.style.AdUpToDownAnim;
        break;
      case 4:
        params.windowAnimations = R.style.AdFadeAnim;
        break;
      default:
        params.windowAnimations = R.style.AdFadeAnim;
    }
    getWindow().setAttributes(params);

    // A bail-out before nativeAd is set skips onClose, since releaseAndFinish calls it only on a
    // non-null ad.
    if (getIntent() == null) {
      releaseAndFinish();
      return;
    }

    String placementId = getIntent().getStringExtra("ad_placement_id");
    if (TextUtils.isEmpty(placementId)) {
      releaseAndFinish();
      return;
    }

    String adPlaceId = getIntent().getStringExtra("ad_place_id");
    if (TextUtils.isEmpty(adPlaceId)) {
      releaseAndFinish();
      return;
    }

    nativeAd = AdManager.getInstance().findAd(placementId, adPlaceId);
    if (nativeAd == null) {
      releaseAndFinish();
      return;
    }

    // The config is looked up by the found ad's own placeId, not by the ad_place_id extra.
    placeConfig = AdManager.getInstance().findPlace(nativeAd.placeId);
    if (placeConfig == null) {
      releaseAndFinish();
      return;
    }

    final ViewGroup nativeContainer = findViewById(R.id.ad_native_container);

    try {
      // The render outcome is tracked as the place id plus "_true" or "_false".
      boolean rendered = AdRenderer.render(nativeAd, nativeContainer, 0, false, new AdLoadListener(this));
      AdTracker.trackResult(placeConfig.id + "_" + rendered);
      if (!rendered) {
        releaseAndFinish();
      } else if (nativeAd.layoutType == 1) {
        // Both countdown starters run inside this try, so a missing view or a wrong drawable type
        // in them ends in the catch below.
        startSkipCountdown(nativeContainer, new SkipCallback(this));
      } else if (nativeAd.layoutType == 3) {
        startCircleCountdown(nativeContainer, new CircleCallback(this));
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (placeConfig != null) {
        AdTracker.trackError(placeConfig.id);
      }
      releaseAndFinish();
    }

    final FrameLayout frameLayout = findViewById(R.id.contentLayout);
    frameLayout.removeAllViews();
    boolean useShareLayout = Prefs.getSettings().useShareLayout;
    // For country code "IR" the share-layout setting alone decides; elsewhere a false setting
    // falls through to a random pick.
    if (TextUtils.equals("IR", Prefs.getCountryCode())) {
      if (useShareLayout) {
        frameLayout.addView(new AdShareLayout(this));
      } else {
        frameLayout.addView(new AdDnsLayout(this));
      }
    } else {
      // nextInt(9) gives 0–8. The odd values 1, 3, 5 and 7 choose the share layout and the five
      // even values choose the DNS layout, so the share layout wins 4 times in 9.
      int caseIndex = new Random().nextInt(9);
      if (useShareLayout) {
        frameLayout.addView(new AdShareLayout(this));
      } else if (caseIndex % 2 == 1) {
        frameLayout.addView(new AdShareLayout(this));
      } else {
        frameLayout.addView(new AdDnsLayout(this));
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // onDestroy stops the countdown and releases the ad. releaseAndFinish only notifies close.
    if (countdownAnimator != null) {
      countdownAnimator.cancel();
    }
    if (nativeAd != null) {
      nativeAd.release();
    }
  }

  public final void releaseAndFinish() {
    if (nativeAd != null) {
      nativeAd.onClose();
    }
    finish();
  }

  /**
   * Example: countdownSeconds 5 gives 5000 ms. The animator counts 5000 down to 0 over 5000 ms and
   * the progress view's maximum is 5000, so its value is the time left in ms. The callback goes to
   * the animator's lifecycle listener.
   */
  public final void startCircleCountdown(ViewGroup parent, CircleCallback callback) {
    CircleProgressView circleProgressView = parent.findViewById(R.id.ad_native_circle_progress_view);
    int countdownValue = placeConfig.countdownSeconds;
    int durationMillis = countdownValue * 1000;
    countdownAnimator = ValueAnimator.ofInt(durationMillis, 0).setDuration(durationMillis);
    circleProgressView.setMaxProgress(durationMillis);
    circleProgressView.setOnClickListener(new CircleClickListener());
    countdownAnimator.addListener(new CircleAnimatorListener(circleProgressView, callback));
    countdownAnimator.addUpdateListener(new CircleUpdateListener(circleProgressView));
    countdownAnimator.start();
  }

  public final void startSkipCountdown(ViewGroup parent, SkipCallback callback) {
    TextView skipText = parent.findViewById(R.id.ad_native_skip);

    // Gives the media container full width and a bottom margin of ad_dp16; a failure here is only
    // printed, and the countdown still starts.
    try {
      final FrameLayout mediaContainer = parent.findViewById(R.id.ad_native_media_view_layout);
      if (mediaContainer != null) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = 0;
        params.bottomMargin = AppContext.getContext().getResources().getDimensionPixelOffset(R.dimen.ad_dp16);
        mediaContainer.setLayoutParams(params);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    skipText.setVisibility(View.VISIBLE);
    int skipHeight = placeConfig.skipHeight;
    // A skip height of zero or less falls back to 30 dp.
    if (skipHeight <= 0) {
      skipHeight = 30;
    }
    int textHeight = DisplayUtils.dp(skipHeight);

    Drawable background = skipText.getBackground();
    // The skip text's background must be a GradientDrawable, or this cast throws.
    GradientDrawable drawable = (GradientDrawable) background;
    // An empty color is replaced with a default that is written back into placeConfig, so later
    // reads of this config object see it too.
    if (TextUtils.isEmpty(placeConfig.skipColor)) {
      placeConfig.skipColor = "#5c000000";
    }
    drawable.setColor(Color.parseColor(placeConfig.skipColor));

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        textHeight);
    params.topMargin = DisplayUtils.dp(2.0F);
    skipText.setLayoutParams(params);

    // Same timing as the circle countdown: countdownSeconds × 1000 ms counted down to 0.
    int countdownValue = placeConfig.countdownSeconds;
    int durationMillis = countdownValue * 1000;
    countdownAnimator = ValueAnimator.ofInt(durationMillis, 0).setDuration(durationMillis);
    skipText.setOnClickListener(new SkipClickListener());
    countdownAnimator.addListener(new SkipAnimatorListener(skipText, callback));
    countdownAnimator.addUpdateListener(new SkipUpdateListener(skipText));
    countdownAnimator.start();
  }
}
