/*
 * Binds moment image cards: each item is cast to MomentImgBean and its wholeUrl is loaded into the
 * card view with Coil, fading in.
 */
package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import app.ui.async.MomentCardLoadListener
import com.weldetra.stargirl.data.MomentImgBean
import com.weldetra.stargirl.databinding.ItemMomentCardBinding

internal class MomentImageAdapter : BaseAdapter<Any, ItemMomentCardBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Items are typed as Any, so an item that is not a MomentImgBean throws ClassCastException
        // here.
        val data = item as MomentImgBean
        val b = holder.binding as ItemMomentCardBinding
        b.card.let { view ->
            // Build an image request for the card and hand it to the shared image loader.
            val loader = coil.Coil.imageLoader(view.context)
            val builder = coil.request.ImageRequest.Builder(view.context)
            builder.data(data.wholeUrl)
            builder.target(view)
            builder.crossfade(true)
            // MomentCardLoadListener is given the same binding for all three of its arguments.
            builder.listener(MomentCardLoadListener(b, b, b))
            // enqueue returns at once, and the image reaches the card view later.
            loader.enqueue(builder.build())
        }
    }
}
