/*
 * Binds each item as a String into an ItemLetterBinding whose root shows it; an item of any other
 * type fails the cast.
 */
package com.weldetra.stargirl.ui.activity

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemLetterBinding

class LetterAdapter : BaseAdapter() {
    override fun bindItem(
        holder: BindingViewHolder,
        item: Any?,
        position: Int
    ) {

        val letter = item as String
        val b = holder.binding as ItemLetterBinding
        b.root.text = letter
    }
}
