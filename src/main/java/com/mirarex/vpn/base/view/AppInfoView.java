/*
 * Shows the app's icon and name, both taken from ToastUtils, over a background colour. The colour
 * comes from the info_background attribute or falls back to the primary colour. That one colour is
 * painted on both the root layout and the mask view. duration, 3000 ms by default, drives
 * getStartDelay, which returns a tenth of it.
 */
package com.mirarex.vpn.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridazo.booster.fast.speedy.phone.base.view.AppInfoView.AnimListener;

import com.mirarex.vpn.base.R;

import util.AppContext;
import util.ToastUtils;

public class AppInfoView extends FrameLayout {

    public long duration = 3000;

    /**
     * Resolved once when the class loads, through AppContext.getContext(), so that context must be
     * available before AppInfoView is first touched.
     */
    public static final int defaultBackgroundColor =
            ContextCompat.getColor(AppContext.getContext(), R.color.colorPrimary);
    public int backgroundColor = defaultBackgroundColor;

    public final View maskView;
    public final FrameLayout rootView;
    public final ImageView appIconView;
    public final TextView appNameView;

    public AppInfoView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppInfoView(@NonNull final Context context, @Nullable final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.app_info_view, this);
        rootView = findViewById(R.id.rootView);
        maskView = findViewById(R.id.maskView);
        appIconView = findViewById(R.id.ivAppIcon);
        appNameView = findViewById(R.id.tvAppName);
        appIconView.setImageDrawable(ToastUtils.getAppIcon());
        appNameView.setText(ToastUtils.getAppName());
        // With no attributes, backgroundColor keeps the default colour.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppInfoView);
            backgroundColor = ta.getColor(R.styleable.AppInfoView_info_background,
                    defaultBackgroundColor);
            // The TypedArray is recycled once the colour is read, so ta must not be used after
            // this line.
            ta.recycle();
        }
        rootView.setBackgroundColor(backgroundColor);
        maskView.setBackgroundColor(backgroundColor);
    }

    /**
     * Integer division: 3000 gives 300, and any duration below 10 gives 0.
     */
    public long getStartDelay() {
        return duration / 10;
    }

    public void setAnimListener(final AnimListener animListener) {
    }

    public void setAppIcon(@DrawableRes int resId) {
        appIconView.setImageResource(resId);
    }

    /**
     * getStartDelay computes its value on each call, so a new duration changes it too.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
