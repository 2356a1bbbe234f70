/*
 * Lists past search keywords as text rows. Tapping a row's delete icon hands that keyword to
 * onKeywordClick.
 */
package app.ui.adapter

import app.base.BaseAdapter
import app.click.onClick
import com.weldetra.stargirl.databinding.ItemSearchHistoryBinding

class SearchHistoryAdapter : BaseAdapter<Any, ItemSearchHistoryBinding>() {
    var onKeywordClick: ((String) -> Unit)? = null

    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        val itemValue = item as String
        val binding = holder.binding as ItemSearchHistoryBinding
        binding.content.text = itemValue
        // The adapter does not remove the item itself. The callback's owner decides what happens.
        binding.icDelete.onClick {
            onKeywordClick?.invoke(itemValue)
        }
    }

}
