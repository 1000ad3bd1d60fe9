package app.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list screen part whose content view shows only while its adapter has items
 * (TaskRunnable 28).
 */
interface ItemListPanel {
    val contentView: View
    val adapter: RecyclerView.Adapter<*>
}
