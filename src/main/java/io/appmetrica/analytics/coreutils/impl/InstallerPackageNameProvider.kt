/*
 * Finds which installer package installed a given package, as a zero-argument function that picks
 * the lookup by API level.
 */
package io.appmetrica.analytics.coreutils.impl

import android.content.Context
import io.appmetrica.analytics.coreutils.internal.AndroidUtils
import io.appmetrica.analytics.coreutils.internal.services.SafePackageManagerHelperForR
import kotlin.jvm.internal.Lambda

class InstallerPackageNameProvider(
    @JvmField val context: Context,
    @JvmField val packageName: String
) : Lambda<String?>(0), () -> String? {

    override fun invoke(): String? {
        val pm = context.packageManager
        // From API 30 the helper for R is used; older releases use
        // PackageManager.getInstallerPackageName, which is deprecated from API 30 onward.
        return if (AndroidUtils.isApiAchieved(30)) {
            SafePackageManagerHelperForR.extractPackageInstaller(pm, packageName)
        } else {
            pm.getInstallerPackageName(packageName)
        }
    }
}
