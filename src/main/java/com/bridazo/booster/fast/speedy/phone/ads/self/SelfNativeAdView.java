/*
 * Shows one randomly picked entry from PromotionManager's shared promotion list as a card. The
 * constructor inflates a layout chosen by the ad_size attribute. Every attach to a window calls
 * bindAd, which picks an entry, loads its images with Glide, fills the text and button, and
 * records an impression in Prefs. lastLoadTime holds a pick for 30 seconds, so a quick re-attach
 * keeps the same entry and counts no new impression. Clicks on the image or button go to
 * openClickUrl.
 */
package com.bridazo.booster.fast.speedy.phone.ads.self;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ads.AdManager;

import kotlin.collections.CollectionsKt;

import com.bumptech.glide.Glide;
import com.facebook.login.widget.PromoOrCloseClickListener;
import com.bridazo.booster.fast.speedy.phone.ads.R;

import util.AppContext;
import utils.TimeUtils;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import logging.AdLogger;

import prefs.Prefs;

import promotion.PromotionManager;

public class SelfNativeAdView extends FrameLayout {
    public static final int defaultStyle = 0;

    /**
     * Entry currently shown; null until bindAd picks one, and read by openClickUrl and
     * recordImpression.
     */
    public PromotionBean promotion;

    /**
     * Layout variant from the ad_size attribute: 1 medium, 2 small with button, 21 smaller, any
     * other value the big layout with button.
     */
    public int adSize;
    /**
     * Wall-clock time in ms of the last successful pick, or -1 when none is held.
     */
    public long lastLoadTime = -1;

    public SelfNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.adSize = 0;
        initView(context, attrs);
    }

    public SelfNativeAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.adSize = 0;
        initView(context, attrs);
    }

    /**
     * Runs from each constructor before any bind, so the views bindAd looks up already exist; the
     * layout is inflated with this view as its parent, and the card takes its background colour
     * from AdManager's config.
     */
    public final void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelfNativeAdView);
            this.adSize = ta.getInt(R.styleable.SelfNativeAdView_ad_size, 0);
            ta.recycle();
        }
        int layoutId = R.layout.ad_self_native_big_cta_layout;
        if (this.adSize == 1) {
            layoutId = R.layout.ad_self_native_medium_layout;
        } else if (this.adSize == 2) {
            layoutId = R.layout.ad_self_native_small_cta_layout;
        } else if (this.adSize == 21) {
            layoutId = R.layout.ad_self_native_smaller_layout;
        }
        LayoutInflater.from(context).inflate(layoutId, this);

        CardView container = findViewById(R.id.ad_native_container);
        int cardBackgroundColor = AdManager.getConfig().cardBackgroundColor;
        container.setCardBackgroundColor(cardBackgroundColor);
    }

    public final void bindAd() {
        // A reused ad keeps this, so one hidden by a failed bind or a click stays hidden.
        final int boundVisibility = getVisibility();
        // With ads disabled the card hides without touching lastLoadTime or the shared list.
        if (!AdManager.isAdEnabled()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        List<PromotionBean> promotionBeans = PromotionManager.promotions;
        if (promotionBeans.isEmpty()) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            // keep the current ad if it was loaded less than 30 seconds ago
            long deltaTimeMs = Math.abs(TimeUtils.diff(1000, lastLoadTime, System.currentTimeMillis()));
            // Example: a re-attach 10 seconds after a pick returns here with the earlier entry and
            // visibility, skipping the impression and the refresh below.
            if (lastLoadTime != -1 && deltaTimeMs < 30) {
                setVisibility(boundVisibility);
                return;
            }
            this.lastLoadTime = -1L;
            promotion = null;
            if (!promotionBeans.isEmpty()) {
                // Shuffles a copy so the shared list keeps its order; the first element after
                // shuffling is a uniform random pick.
                List<PromotionBean> copy = CollectionsKt.toMutableList(promotionBeans);
                Collections.shuffle(copy);
                promotion = CollectionsKt.firstOrNull(copy);
            }
            if (promotion == null) {
                setVisibility(View.GONE);
                return;
            } else {
                setVisibility(View.VISIBLE);
                // Set before the views are filled, so if a step below throws and hides the card, a
                // bind within the next 30 seconds keeps it hidden.
                lastLoadTime = System.currentTimeMillis();
                try {
                    AppCompatImageView mediaView = findViewById(R.id.ad_native_media_view);
                    String bigImageUrl = promotion.getBigImage();
                    // A non-empty string stored under the hash of the URL replaces it, so Glide
                    // loads that value instead; the icon below follows the same rule.
                    String bigImageUrlPath = Prefs.getString(AdLogger.hash(bigImageUrl), null);
                    if (!TextUtils.isEmpty(bigImageUrlPath)) {
                        bigImageUrl = bigImageUrlPath;
                    }

                    Glide.with(this).load(bigImageUrl).into(mediaView);
                    mediaView.setOnClickListener(v -> openClickUrl());
                    // The small layout still starts the image load and sets the listener, then
                    // hides the image view.
                    if (adSize == 2) {
                        mediaView.setVisibility(GONE);
                    }
                    AppCompatImageView icon = findViewById(R.id.ad_native_icon);
                    String url = promotion.getIcon();
                    String urlPath = Prefs.getString(AdLogger.hash(url), null);
                    if (!TextUtils.isEmpty(urlPath)) {
                        url = urlPath;
                    }
                    Glide.with(this).load(url).into(icon);
                    icon.setOnClickListener(new com.facebook.internal.PromoShareOrCloseClickListener(this, 2));

                    AppCompatTextView title = findViewById(R.id.ad_native_title);
                    title.setText(promotion.getTitle());
                    title.setOnClickListener(new com.google.android.material.datepicker.PromoModeOrPrivacyClickListener(this, 3));

                    AppCompatTextView body = findViewById(R.id.ad_native_body);
                    body.setText(promotion.getDesc());
                    body.setOnClickListener(new PromoOrCloseClickListener(this, 5));

                    // Theme 0 uses the light colour pair; every other value uses the dark pair.
                    if (AdManager.getConfig().theme == 0) {
                        title.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.ad_color_title));
                        body.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.ad_color_subtitle));
                    } else {
                        title.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.ad_dark_color_title));
                        body.setTextColor(ContextCompat.getColor(AppContext.get(), R.color.ad_dark_color_subtitle));
                    }

                    AppCompatButton cta = findViewById(R.id.ad_native_call_to_action);
                    cta.setText(getCTATextResId());
                    cta.setOnClickListener(v -> openClickUrl());

                    recordImpression();
                } catch (Exception e) {
                    e.printStackTrace();
                    setVisibility(GONE);
                }
            }
        }
        // Reached only after a new pick, including one whose fill failed; every early return above
        // skips it.
        PromotionManager.refresh();
    }

    public final void openClickUrl() {
        try {
            String clickUrl = promotion.getClickTrack();
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when getContext() is not an Activity.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(browserIntent);
            // Hidden only after a launch; when no app can handle the URL the card stays visible.
            setVisibility(GONE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void recordImpression() {
        String adId = promotion.getId();
        String countKey = "prefix_ads_show_count_" + adId;
        // Both keys end with the entry id, so each entry keeps its own count and last-show time;
        // Prefs.putInt and putLong take the value before the key.
        long lastTimeMs = Prefs.getLong("prefix_ads_show_ms_" + adId);
        int count = Prefs.getInt(0, countKey);
        // the show count starts over once 24 hours have passed since the last show
        if (lastTimeMs > 0) {
            // Example: a stored count of 4 with the last show 30 hours ago resets to 0 and stores
            // 1; with the last show 5 hours ago it stores 5. A last time of 0 or below skips the
            // check.
            long deltaTimeMs = TimeUtils.elapsedSince(3600000, lastTimeMs);
            if (deltaTimeMs >= 24) {
                count = 0;
            }
        }
        Prefs.putInt(++count, countKey);
        String timeKey = "prefix_ads_show_ms_" + adId;
        Prefs.putLong(System.currentTimeMillis(), timeKey);
    }

    private int getCTATextResId() {
        // nextInt can be negative, so the remainder ranges from -3 to 3; 0 to 3 pick the matching
        // text and negative remainders fall back to the download text.
        int random = (new Random().nextInt() % 4);
        if (random == 0) {
            return R.string.ad_cta_download;
        } else if (random == 1) {
            return R.string.ad_cta_download_now;
        } else if (random == 2) {
            return R.string.ad_cta_install;
        } else if (random == 3) {
            return R.string.ad_cta_install_now;
        }
        return R.string.ad_cta_download;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindAd();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
