/*
 * Permission helper screen that closes itself at once: onCreate finishes the activity, and any
 * touch that reaches dispatchTouchEvent also finishes it and consumes the event.
 */
package com.mirarex.vpn.base.helper;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.List;

import utils.PermissionHolder;

/**
 * dispatchTouchEvent 点击销毁
 */
@RequiresApi(Build.VERSION_CODES.M)
public class PermissionUtils$PermissionActivity extends Activity {

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Flags added before super.onCreate: the window takes no touches itself, so they pass to
        // what lies behind it, while it is still told of touches outside it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        List permissions = PermissionHolder.permissions;

        super.onCreate(savedInstanceState);

        finish();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        finish();
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        List permissionList = PermissionHolder.permissions;
        // throw null raises a NullPointerException, so any permission result delivered here ends
        // in that exception.
        throw null;
    }
}
