// Stand-in for androidx.activity:activity-ktx's viewModels() (activity-ktx 1.2 is not served):
// a lazy ViewModel of the activity's own ViewModelProvider.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this).get(VM::class.java) }
