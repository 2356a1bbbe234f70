/*
 * Binds each String item into the intro view, putting the same value into both its fullText and
 * text properties.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemChatIntroBinding

class ChatIntroAdapter : BaseAdapter<String, ItemChatIntroBinding>() {

    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val itemValue = item
        val binding = holder.binding
        binding.intro.fullText = itemValue
        binding.intro.text = itemValue
    }

}
