/*
 * A ViewPager subclass that forwards the two-argument constructor and adds no behaviour.
 */
package com.bridazo.booster.fast.speedy.phone.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class RTLViewPager extends ViewPager {

    public RTLViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
