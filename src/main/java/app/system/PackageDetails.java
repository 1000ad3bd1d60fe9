/*
 * An immutable value filled by PackageUtils.readPackageDetails from a PackageInfo; versionName can
 * be null when the package declares none.
 */
package app.system;

/** Name and version of one installed package. */
public final class PackageDetails {
    public final String packageName;
    public final String versionName;
    public final int versionCode;

    public PackageDetails(String packageName, String versionName, int versionCode) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }
}
