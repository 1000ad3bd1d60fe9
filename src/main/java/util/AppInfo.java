/*
 * Reads facts about this app through the Application held by AppContext: package name, version
 * code, label, icon, debug flag and installer. It also checks whether another package is installed
 * and whether the device is in TV mode. Each call queries the system again and nothing is cached,
 * so AppContext.application must already be set.
 */
package util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;

/**
 * Facts about this app and the device it runs on, read from the PackageManager.
 */
public final class AppInfo {

    public static final class InstallerInfo {
        /**
         * The package name that the PackageManager records as having installed the app.
         */
        public final String installerName;

        public InstallerInfo(String installerName) {
            this.installerName = installerName;
        }
    }

    private AppInfo() {
    }

    public static String getPackageName() {
        return AppContext.get().getPackageName();
    }

    public static String currentPackageName() {
        return getPackageName();
    }

    /** 0 when the package info cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        try {
            PackageInfo info = AppContext.get().getPackageManager().getPackageInfo(getPackageName(), 0);
            // Reads the int versionCode, which Android 9 deprecated in favour of the long version
            // code.
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static CharSequence getAppName() {
        Context context = AppContext.get();
        // loadLabel falls back to the package name when the app has no label.
        return context.getApplicationInfo().loadLabel(context.getPackageManager());
    }

    public static CharSequence getName() {
        return getAppName();
    }

    public static Drawable getAppIcon() {
        Context context = AppContext.get();
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    public static Drawable getIcon() {
        return getAppIcon();
    }

    public static boolean isInstalled(String packageName) {
        // A null or empty name returns false without asking the PackageManager.
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // On Android 11 and later, a package hidden by package-visibility rules is reported as
            // not found, so this returns false for it.
            AppContext.get().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isTv() {
        UiModeManager uiModeManager = (UiModeManager) AppContext.get().getSystemService(Context.UI_MODE_SERVICE);
        // A null UiModeManager counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public static boolean isDebug() {
        // FLAG_DEBUGGABLE comes from the manifest's debuggable setting, which debug builds turn
        // on.
        return (AppContext.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** null when the package is unknown or has no recorded installer. */
    @SuppressWarnings("deprecation")
    public static InstallerInfo getInstallerInfo(String packageName) {
        try {
            // An unknown package makes this call throw, and the catch below turns that into null.
            // An app installed without a store usually has a null installer, which also gives
            // null.
            String installer = AppContext.get().getPackageManager().getInstallerPackageName(packageName);
            return installer == null ? null : new InstallerInfo(installer);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
