package com.facebook.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.lorrilia.DivUtils;

/**
 * The app's click listener of several screens, chosen by kind: 2 the debug screen's up arrow,
 * 11 the privacy close button, 12 the failed screen's third text; each closes its screen; 13 the
 * report screen's share button shares the app.
 */
public final class CloseOrShareClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CloseOrShareClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
            case 11:
            case 12:
                ((Activity) target).finish();
                return;
            case 13:
                DivUtils.shareApp((Context) target);
                return;
            default:
                return;
        }
    }
}
