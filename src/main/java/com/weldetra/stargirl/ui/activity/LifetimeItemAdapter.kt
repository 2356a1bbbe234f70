/*
 * Binds Lifetime items into rows by showing each item's content text in tvContent.
 */
package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import com.weldetra.stargirl.data.Lifetime
import com.weldetra.stargirl.databinding.ItemLifetimeBinding

internal class LifetimeItemAdapter : BaseAdapter<Lifetime, ItemLifetimeBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: Lifetime, position: Int) {
        val lifetime = item
        holder.binding.tvContent.text = lifetime.content
    }
}
