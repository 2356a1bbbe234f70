/*
 * Binds each String item as a tag label prefixed with "#", so "cute" shows as "#cute".
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemChatBotTagBinding

class CardPagingSourceFactory : BaseAdapter<String, ItemChatBotTagBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        val data = item
        holder.binding.apply {
            txtTag.text = "#${data}"
        }
    }
}
