/*
 * Tag list adapter whose items are plain strings, each shown as the string after a '#'.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemChatBotTagBinding

class StringTagAdapter : BaseAdapter() {

    /**
     * 绑定每一个 Item
     */
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Items must be Strings; any other type throws ClassCastException here.
        val value = item as String

        (holder.binding as ItemChatBotTagBinding).txtTag.text = "#${value}"
    }
}
