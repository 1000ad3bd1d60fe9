package com.bridazo.booster.fast.speedy.phone.base.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebView extends WebView {
    /**
     * Both constructors pass the context through createContextForSdk26 before super, because the
     * WebView keeps the context it is built with.
     */
    public FixedWebView(Context context, AttributeSet attrs) {
        super(createContextForSdk26(context), attrs);
    }

    public FixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createContextForSdk26(context), attrs, defStyleAttr);
    }

    /**
     * Below API 26 the `WebView` is given a context created with a fresh `Configuration`;
     * from API 26 on the passed context is used as is.
     */
    private static Context createContextForSdk26(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // The WebView gets a fresh Configuration in place of the one carried by the caller's
            // context.
            context = context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
