package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import app.ui.async.MomentCardLoadListener
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.databinding.ItemMomentCardBinding

internal class MomentImageAdapter : BaseAdapter<ItemMomentCardBinding>(0) {
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Every item must be a MomentImgBean; any other type throws ClassCastException here.
        val data = item as MomentImgBean
        val b = holder.binding as ItemMomentCardBinding
        b.card.let { view ->
            // Build an image request for the card and hand it to the shared image loader.
            val loader = f.a_2.a(view.context)
            val builder = p.h_2.a_2(view.context)
            builder.c = data.wholeUrl
            builder.c(view)
            builder.b()
            // The same item binding fills all three listener arguments.
            builder.e = MomentCardLoadListener(b, b, b)
            loader.a(builder.a())
        }
    }
}
