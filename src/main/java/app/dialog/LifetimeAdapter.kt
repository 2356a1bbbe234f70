/*
 * RecyclerView adapter that writes each Lifetime item's content text into an ItemLifetimeBinding
 * row.
 */
package app.dialog

import app.base.BaseAdapter
import com.weldetra.stargirl.data.Lifetime
import com.weldetra.stargirl.databinding.ItemLifetimeBinding

class LifetimeAdapter : BaseAdapter(0) {
    override fun bindItem(holder: BindingViewHolder, item: Any, position: Int) {
        // Any item that isn't a Lifetime throws ClassCastException here.
        item as Lifetime
        (holder.binding as ItemLifetimeBinding).content.text = item.content
    }
}
