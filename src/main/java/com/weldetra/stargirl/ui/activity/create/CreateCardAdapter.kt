/*
 * Binds each CreateCardInfo to a preview row that shows only its image.
 */
package com.weldetra.stargirl.ui.activity.create

import com.aboutai.startgirl2025.R
import app.base.BaseAdapter
import app.ktx.loadImage
import com.weldetra.stargirl.database.create.CreateCardInfo
import com.weldetra.stargirl.databinding.ItemCreateCardPreviewBinding

class CreateCardAdapter : BaseAdapter<CreateCardInfo, ItemCreateCardPreviewBinding>() {


    override fun bindItem(holder: BindingViewHolder, item: CreateCardInfo, position: Int) {
        (holder.binding as ItemCreateCardPreviewBinding).run {
            // If the primary image is an empty string, the fallback image is used, and the
            // drawable is the placeholder.
            photo.loadImage(item.image.ifEmpty { item.fallbackImage }, R.drawable.holder_image_home)
        }
    }
}
