/*
 * Shows the editable list of keyword strings, and each row's delete button removes that keyword
 * from the adapter's list.
 */
package com.weldetra.stargirl.ui.activity.create

import android.graphics.Color
import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemBotKeywordBinding

class KeywordAdapter : BaseAdapter<String, ItemBotKeywordBinding>() {


    override fun bindItem(holder: BindingViewHolder, item: String, position: Int) {
        (holder.binding as ItemBotKeywordBinding).run {
            keyword.helper.setColor(Color.parseColor("#E1CEEE"))
            keyword.text = item
            delete.setOnClickListener {
                // The index is looked up when the button is clicked rather than taken from the
                // bound position, because earlier removals shift positions. With duplicate
                // keywords, the first match is the one removed.
                items.indexOf(item).let {
                    if (it > -1) {
                        items.removeAt(it)
                        notifyItemRemoved(it)
                        // This rebinds the rows after the removed one so their shifted positions
                        // are refreshed.
                        notifyItemRangeChanged(it, items.size - it)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }
}
