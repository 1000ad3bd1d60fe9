/*
 * Prepares the native libbox runtime by binding the Android context into the Go bridge, then
 * passing it the current locale.
 */
package io.nekohasekai.sfa

import android.content.Context
import go.Seq
import io.nekohasekai.libbox.Libbox
import java.util.Locale

class BoxInit {
    companion object {
        @JvmStatic
        fun initBox(context: Context) {
            Seq.setContext(context)
            
            // For example, en-US becomes en_US.
            val tag = Locale.getDefault().toLanguageTag().replace("-", "_")
            Libbox.setLocale(tag)
        }
    }
}
