package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import com.weldetra.stargirl.data.Lifetime
import com.weldetra.stargirl.databinding.ItemLifetimeBinding

internal class LifetimeItemAdapter : BaseAdapter<ItemLifetimeBinding>(0) {
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Every item must be a Lifetime; any other type throws ClassCastException here.
        val lifetime = item as Lifetime
        (holder.binding as ItemLifetimeBinding).contentText.text = lifetime.content
    }
}
