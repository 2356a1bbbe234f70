/*
 * Binds each CreateScen to a preview row, showing its scenario and first message under scene and
 * opener titles numbered from one, and makes a tap anywhere on the row send the host activity
 * back.
 */
package com.weldetra.stargirl.ui.activity.create

import app.base.BaseAdapter
import app.click.ClickListenerWrapper
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.database.create.CreateScen
import com.weldetra.stargirl.databinding.ItemScenePreviewBinding

class CreateTagAdapter(val activity: PreviewBotActivity) : BaseAdapter<CreateScen, ItemScenePreviewBinding>() {
    override fun bindItem(
        holder: BindingViewHolder,
        item: CreateScen,
        position: Int
    ) {
        holder.binding.rootView.setOnClickListener(ClickListenerWrapper { activity.onBackPressed() })
        holder.binding.apply {
            // Adapter positions start at zero, so the first row is titled with 1 in both titles,
            // the second with 2.
            val text = position + 1
            titleScene.text = activity.getString(R.string.title_scene_order, text)
            titleOpeners.text = activity.getString(R.string.title_openers_order, text)
            desScene.text = item.scenario
            desOpeners.text = item.firstMsg
        }
    }
}
