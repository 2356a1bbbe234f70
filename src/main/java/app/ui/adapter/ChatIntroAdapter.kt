/*
 * Binds each String item into the intro view, putting the same value into both its fullText and
 * text properties.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemChatIntroBinding

class ChatIntroAdapter : BaseAdapter(ItemChatIntroBinding::class.java) {

    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        val itemValue = item as String
        val binding = holder.binding as ItemChatIntroBinding
        binding.intro.fullText = itemValue
        binding.intro.text = itemValue
    }

}
