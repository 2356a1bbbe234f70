/*
 * Binds integer year items into year rows, showing the year as text except in the first and last
 * rows, and marks the row whose position equals selectedPosition as selected.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemDataYearBinding

class YearAdapter : BaseAdapter<Int, ItemDataYearBinding>() {

    /**
     * -1 matches no position, so no row is marked selected until a caller sets a real index.
     */
    var selectedPosition = -1
    var onYearSelected: ((Int) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: Int, position: Int) {
        val year = item
        val binding = holder.binding
        // The first and last entries are blank spacers
        val shouldDisplayYear = position != 0 && items.size - 1 != position
        binding.rootView.text = if (shouldDisplayYear) {
            year.toString()
        } else {
            ""
        }
        binding.rootView.isSelected =
            selectedPosition == position
    }
}
