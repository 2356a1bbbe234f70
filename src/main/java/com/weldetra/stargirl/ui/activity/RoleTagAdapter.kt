/*
 * Binds each RoleTag item to a tag chip that shows the name after a hash, so "cute" becomes
 * "#cute". A click on the chip opens a tag search through RoleTagClickListener.
 */
package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import app.click.ClickListenerWrapper
import com.weldetra.stargirl.bean.RoleTag
import com.weldetra.stargirl.databinding.ItemBotTagBinding

class RoleTagAdapter(private val activity: ChatbotActivity) : BaseAdapter<RoleTag, ItemBotTagBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: RoleTag, position: Int) {
        val tag = item
        val binding = holder.binding
        val root = binding.rootView
        root.text = "#" + tag.tagName
        val target = binding.rootView
        target.setOnClickListener(ClickListenerWrapper(RoleTagClickListener(activity, tag)))
    }
}
