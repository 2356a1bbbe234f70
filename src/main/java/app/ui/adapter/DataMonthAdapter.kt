/*
 * Shows a horizontal strip of month numbers with a blank spacer cell at each end. The cell at
 * selectedPosition is drawn as selected.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemDataMonthBinding

class DataMonthAdapter : BaseAdapter<Int, ItemDataMonthBinding>() {
    /**
     * A value of -1 selects nothing. Changing it takes effect only when rows are rebound.
     */
    var selectedPosition = -1
    var onMonthSelected: ((Int) -> Unit)? = null
    override fun bindItem(holder: BindingViewHolder, item: Int, position: Int) {
        val itemValue = item
        val binding = holder.binding
        // the first and last cells are blank spacers
        if (position == 0 || position == items.size - 1) {
            binding.rootView.text = ""
        } else {
            // Single-digit months get a leading zero, so 3 shows as "03".
            binding.rootView.text = itemValue.toString().padStart(2, '0')
        }
        binding.rootView.isSelected = position == selectedPosition

    }
}
