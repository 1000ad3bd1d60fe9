/*
 * Defers PackageManager.getServiceInfo for one component and flag set into a zero-argument
 * function; the platform call throws NameNotFoundException for a missing component.
 */
package io.appmetrica.analytics.coreutils.impl

import android.content.ComponentName
import android.content.Context
import android.content.pm.ServiceInfo
import kotlin.jvm.internal.Lambda

class ServiceInfoProvider(
    @JvmField val context: Context,
    @JvmField val componentName: ComponentName,
    @JvmField val flags: Int
) : Lambda<ServiceInfo?>(0), () -> ServiceInfo? {

    override fun invoke(): ServiceInfo? {
        return context.packageManager.getServiceInfo(componentName, flags)
    }
}
