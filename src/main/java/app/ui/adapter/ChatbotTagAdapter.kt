/*
 * Tag list adapter for ChatbotTag items, showing each tag's tagName after a '#'.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.data.ChatbotTag
import com.weldetra.stargirl.databinding.ItemChatBotTagBinding

class ChatbotTagAdapter : BaseAdapter<Any, ItemChatBotTagBinding>() {

    /**
     * 绑定每一个 Item
     */
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Items must be ChatbotTag; any other type throws ClassCastException here.
        val tag = item as ChatbotTag

        (holder.binding as ItemChatBotTagBinding).txtTag.text = "#${tag.tagName}"
    }
}
