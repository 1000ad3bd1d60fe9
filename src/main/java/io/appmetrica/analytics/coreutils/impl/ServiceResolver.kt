/*
 * Wraps PackageManager.resolveService for a stored intent and flags as a zero-argument function,
 * giving the best-matching service or null when none matches.
 */
package io.appmetrica.analytics.coreutils.impl

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import kotlin.jvm.internal.Lambda

class ServiceResolver(@JvmField val context: Context, @JvmField val intent: Intent, @JvmField val flags: Int) :
    Lambda<ResolveInfo?>(0), () -> ResolveInfo? {

    override operator fun invoke(): ResolveInfo? {
        return context.packageManager.resolveService(intent, flags)
    }
}
