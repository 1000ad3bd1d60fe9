/*
 * Packs one component enable-state change into a zero-argument function; each call passes the
 * stored component, new state and flags straight to the platform PackageManager.
 */
package io.appmetrica.analytics.coreutils.impl

import android.content.ComponentName
import android.content.Context
import kotlin.jvm.internal.Lambda

class ComponentEnabler(
    @JvmField val context: Context,
    @JvmField val componentName: ComponentName,
    @JvmField val newState: Int,
    @JvmField val flags: Int
) : Lambda<Unit>(0), () -> Unit {

    override operator fun invoke() {
        context.packageManager.setComponentEnabledSetting(componentName, newState, flags)
    }
}
