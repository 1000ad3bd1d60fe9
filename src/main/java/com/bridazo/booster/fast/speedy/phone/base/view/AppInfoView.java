/*
 * Shows the app's own icon and name over a solid background color by inflating a fixed layout and
 * filling it from AppInfo. The color defaults to the theme's primary color, can be overridden by
 * the info_background XML attribute, and is painted on both the root container and the mask view.
 * A settable duration drives the start delay, which is one tenth of it.
 */
package com.bridazo.booster.fast.speedy.phone.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.base.R;

import util.AppContext;
import util.AppInfo;
import androidx.core.content.ContextCompat;

public class AppInfoView extends FrameLayout {

    /**
     * Resolved once, when the class is initialised, through AppContext.get(), and shared by every
     * instance as the default background.
     */
    public static final int themeColor = ContextCompat.getColor(AppContext.get(), R.color.colorPrimary);

    public long duration = 3000L;
    public FrameLayout rootView;
    public View maskView;
    public ImageView appIconView;
    public TextView appNameView;

    public int backgroundColor;

    public AppInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Assigned before the attributes are read so it is the fallback when info_background is
        // absent.
        backgroundColor = themeColor;

        // Inflating with this view as root attaches the layout's children here, which is why the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.app_info_view, this);
        rootView = findViewById(R.id.rootView);
        maskView = findViewById(R.id.maskView);

        appIconView = findViewById(R.id.ivAppIcon);
        appNameView = findViewById(R.id.tvAppName);

        appIconView.setImageDrawable(AppInfo.getIcon());
        appNameView.setText(AppInfo.getName());

        // Views built from code without attributes keep the theme color.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AppInfoView);
            backgroundColor = ta.getColor(R.styleable.AppInfoView_info_background, backgroundColor);
            ta.recycle();
        }


        // Applied only after the attribute is read, so both views get the final color.
        rootView.setBackgroundColor(backgroundColor);
        maskView.setBackgroundColor(backgroundColor);

    }

    public void setAnimListener(final AnimListener listener) {
    }


    public interface AnimListener {
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Integer division: a duration of 3000 gives 300, and 9 gives 0.
     */
    public long getStartDelay() {
        return duration / 10;
    }

    public void setAppIcon(int resId) {
        appIconView.setImageResource(resId);
    }
}
