/*
 * Image view that reads the ad icon height dimension into minHeight when constructed and, once
 * inflated, posts a TaskRunnable given this view and -1.
 */
package com.bridazo.booster.fast.speedy.phone.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import app.callbacks2.TaskRunnable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bridazo.booster.fast.speedy.phone.ads.R;

public class MinHeightImageView extends AppCompatImageView {

    public float minHeight;
    public final static int defaultStyle = 0;

    public MinHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MinHeightImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
         minHeight = context.getResources().getDimension(R.dimen.ad_native_icon_height);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // post defers the runnable to the UI thread's queue, so it runs after inflation returns,
        // and minHeight is already set by the constructor.
        post(new TaskRunnable(this, -1));
    }
}
