/*
 * Shows a ranked list of hot search terms. The first three get a rank icon and background, and the
 * rest get a number.
 */
package app.ui.adapter

import androidx.core.view.isVisible
import app.base.BaseAdapter
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.ItemSearchHotBinding

class SearchHotAdapter : BaseAdapter<Any, ItemSearchHotBinding>() {

    override fun bindItem(
        holder: BindingViewHolder,
        item: Any,
        position: Int
    ) {
        val itemValue = item as String
        val binding = holder.binding as ItemSearchHotBinding
        // The rank is 1-based, so adapter position 3 shows "4". It is only visible from the fourth
        // row on.
        binding.order.text = (holder.bindingAdapterPosition+1).toString()
        binding.hotText.text = itemValue
        binding.icHot.isVisible = position < 3
        binding.background.isVisible = position < 3
        // Positions 0, 1 and 2 each get their own icon. Other rows hide the icon, so it is never
        // set there.
        if (position == 0){
            binding.icHot.setImageResource(R.drawable.search_hot1)
        }
        if (position == 1){
            binding.icHot.setImageResource(R.drawable.search_hot2)
        }
        if (position == 2){
            binding.icHot.setImageResource(R.drawable.search_hot3)
        }
        binding.order.isVisible = position >= 3
    }

}
