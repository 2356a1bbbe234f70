/*
 * Binds each String item as a tag label prefixed with "#", so "cute" shows as "#cute". Items that
 * are not Strings fail the cast.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemChatBotTagBinding

class CardPagingSourceFactory : BaseAdapter() {
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        val data = item as String
        (holder.binding as ItemChatBotTagBinding).apply {
            txtTag.text = "#${data}"
        }
    }
}
