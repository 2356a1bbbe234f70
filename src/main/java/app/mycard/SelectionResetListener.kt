/*
 * Clears the adapter's selection when the popup closes, so the affected rows redraw.
 */
package app.mycard

import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

class SelectionResetListener(private val fragment: CollectFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        val adapter = fragment.adapter
        // Kept before the reset so that the previously selected row can be told to redraw.
        val selectedPosition = adapter.selectedPosition
        adapter.selectedPosition = RecyclerView.NO_POSITION
        adapter.notifyItemChanged(selectedPosition)
        // This runs after the reset, so it passes RecyclerView.NO_POSITION.
        adapter.notifyItemChanged(adapter.selectedPosition)
    }
}
