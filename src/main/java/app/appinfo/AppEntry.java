/*
 * Holds one installed application's package name, label, ApplicationInfo, enabled flag and version
 * code.
 */
package app.appinfo;

import android.content.pm.ApplicationInfo;

public final class AppEntry {

  public String packageName;
  public String label;
  public ApplicationInfo appInfo;
  public boolean enabled;
  public int versionCode;
}
