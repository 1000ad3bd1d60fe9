/*
 * Vertical layout that inflates the share content and wires its share button to a
 * PromoShareOrCloseClickListener given this layout and the value 3.
 */
package com.bridazo.booster.fast.speedy.phone.ads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.internal.PromoShareOrCloseClickListener;
import com.bridazo.booster.fast.speedy.phone.ads.R;

public class AdShareLayout extends LinearLayout {
    public final static int defaultStyle = 0;

    public AdShareLayout(Context context) {
        // Passes null attributes and style 0, for creating the layout from code.
        this(context, null, 0);
    }

    public AdShareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews(context);
    }

    private void setupViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ad_content_share, this);

        View shareItem = findViewById(R.id.btnShare);
        // The listener receives this layout, not the button, as its first argument.
        shareItem.setOnClickListener(new PromoShareOrCloseClickListener(this, 3));

    }
}
