/*
 * Once the month or year list of GemsRecordPickerDialog stops scrolling, the snapped row is
 * clamped off the end rows, marked selected in the matching adapter, redrawn and reported.
 */
package app.dialog

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.stargirl.ui.dialog.GemsRecordPickerDialog

/** When a picker list comes to rest, the snapped row (not the blank first/last rows) becomes the picked month or year. */
class DateScrollListener(private val dialog: GemsRecordPickerDialog, private val year: Boolean = false) :
    RecyclerView.OnScrollListener() {
    @SuppressLint("NotifyDataSetChanged")
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val count = recyclerView.adapter?.itemCount ?: return
        if (count < 3) return
        // With 14 items a snap at 0 becomes 1 and at 13 becomes 12; fewer than three items leave
        // no inner row to pick.
        val position = (GemsRecordPickerDialog.findSnapPosition(dialog, recyclerView) ?: return).coerceIn(1, count - 2)
        if (year) {
            dialog.yearAdapter.selectedPosition = position
            dialog.yearAdapter.notifyDataSetChanged()
            dialog.yearAdapter.onYearSelected?.invoke(position)
        } else {
            dialog.monthAdapter.selectedPosition = position
            dialog.monthAdapter.notifyDataSetChanged()
            // Months pass the item at that row, while years pass only the row index.
            dialog.monthAdapter.onMonthSelected?.invoke(dialog.monthAdapter.items[position])
        }
    }
}
