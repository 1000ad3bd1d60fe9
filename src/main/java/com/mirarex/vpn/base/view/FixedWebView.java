/*
 * Before Android O (API 26), the constructors pass a context made by createConfigurationContext
 * with an empty Configuration in place of the caller's context. From O on, the given context is
 * used unchanged.
 */
package com.mirarex.vpn.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebView extends WebView {
    public FixedWebView(final Context context, final AttributeSet attrs) {
        super(Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ? context.createConfigurationContext(new Configuration())
                : context, attrs);
    }

    public FixedWebView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                ? context.createConfigurationContext(new Configuration())
                : context, attrs, defStyleAttr);
    }
}
