package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import logging.AdLogger;

/**
 * Toasts and small helpers about this app, the browser, the status bar and files.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static CharSequence getAppName() {
        return AppInfo.getAppName();
    }

    public static Drawable getAppIcon() {
        return AppInfo.getAppIcon();
    }

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    public static String getAppPackage() {
        return getPackageName();
    }

    public static String appPackageName() {
        return getPackageName();
    }

    public static String getAppPackageName() {
        return getPackageName();
    }

    public static int getAppVersionCode() {
        return AppInfo.getVersionCode();
    }

    /** "" when the package info cannot be read. */
    public static String getAppVersionName() {
        try {
            PackageInfo info = AppContext.get().getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return AppInfo.isInstalled(packageName);
    }

    /** 0 when the system declares no status bar height. */
    public static int getStatusBarHeight() {
        Context context = AppContext.get();
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The package of the default app for web links, or null when there is none or the system would
     * ask the user to choose.
     */
    public static String getBrowserPackageName() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
            ResolveInfo info = AppContext.get().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            String packageName = info.activityInfo.packageName;
            return "android".equals(packageName) ? null : packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Dark status bar icons, for the light screens drawn under a transparent status bar. */
    public static void applyStatusBarStyle(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Writes (or with append adds) the text; failures are printed. */
    public static void writeFile(File file, String content, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** A file name for a URL: the MD5 hex of the URL. */
    public static String toFileName(String url) {
        return AdLogger.hash(url);
    }
}
