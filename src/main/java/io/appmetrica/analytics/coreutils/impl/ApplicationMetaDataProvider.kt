/*
 * Wraps a metadata lookup as a zero-argument function: each call asks SafePackageManager for this
 * app's own ApplicationInfo with GET_META_DATA and returns its metaData bundle.
 */
package io.appmetrica.analytics.coreutils.impl

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import io.appmetrica.analytics.coreutils.internal.services.SafePackageManager
import kotlin.jvm.internal.Lambda

class ApplicationMetaDataProvider(
    @JvmField val packageManager: SafePackageManager,
    @JvmField val context: Context
) : Lambda<Bundle?>(0), () -> Bundle? {

    override fun invoke(): Bundle? {
        // When no ApplicationInfo comes back, the safe call makes the result null.
        return packageManager.getApplicationInfo(
            context,
            context.packageName, PackageManager.GET_META_DATA
        )?.metaData
    }
}
