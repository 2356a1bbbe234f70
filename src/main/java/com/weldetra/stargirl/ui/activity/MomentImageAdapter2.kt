/*
 * Loads each moment image URL into its card view through Coil's shared image loader. Each request
 * has crossfade on and a MomentCardObserver listener attached.
 */
package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import coil.Coil
import coil.request.ImageRequest
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.databinding.ItemMomentCardBinding
import app.ui.async.MomentCardObserver

class MomentImageAdapter2 : BaseAdapter<MomentImgBean, ItemMomentCardBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: MomentImgBean, position: Int) {
        val imgBean = item
        val binding = holder.binding
        val iv = binding.card
        val loader = Coil.imageLoader(iv.context)
        val b = ImageRequest.Builder(iv.context)
            .data(imgBean.wholeUrl)
            .target(iv)
        b.crossfade(true)
        val context = binding
        val itemView = binding
        val rootBinding = binding
        // The observer receives the same item binding for all three of its arguments.
        val listener = MomentCardObserver(context, itemView, rootBinding)
        b.listener(listener)
        loader.enqueue(b.build())
    }

    val allData get() = items
}
