/*
 * Binds each letter of the language index into an ItemLetterBinding whose root shows it.
 */
package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemLetterBinding

class LetterAdapter : BaseAdapter<String, ItemLetterBinding>() {
    override fun bindItem(
        holder: BindingViewHolder,
        item: String,
        position: Int
    ) {

        val letter = item
        val b = holder.binding
        b.rootView.text = letter
    }
}
