package app.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtils {

    private PackageUtils() {
    }

    /** The name and version a package info holds; null without one. */
    @SuppressWarnings("deprecation")
    public static PackageDetails readPackageDetails(PackageManager packageManager, PackageInfo info) {
        if (info == null) {
            return null;
        }
        return new PackageDetails(info.packageName, info.versionName, info.versionCode);
    }
}
