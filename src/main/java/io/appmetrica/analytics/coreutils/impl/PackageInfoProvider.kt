/*
 * Defers a PackageManager.getPackageInfo call for a stored package name and flags into a
 * zero-argument function, so the lookup runs only when invoked.
 */
package io.appmetrica.analytics.coreutils.impl

import android.content.Context
import android.content.pm.PackageInfo
import kotlin.jvm.internal.Lambda

class PackageInfoProvider(
    @JvmField val context: Context,
    @JvmField val packageName: String,
    @JvmField val flags: Int
) : Lambda<PackageInfo?>(0), () -> PackageInfo? {

    override fun invoke(): PackageInfo? {
        return context.packageManager.getPackageInfo(packageName, flags)
    }
}
