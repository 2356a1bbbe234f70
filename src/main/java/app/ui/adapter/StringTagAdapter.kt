/*
 * Tag list adapter whose items are plain strings, each shown as the string after a '#'.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemChatBotTagBinding

class StringTagAdapter : BaseAdapter<String, ItemChatBotTagBinding>() {

    /**
     * 绑定每一个 Item
     */
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val value = item

        holder.binding.txtTag.text = "#${value}"
    }
}
