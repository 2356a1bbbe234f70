/*
 * RecyclerView adapter that writes each Lifetime item's content text into an ItemLifetimeBinding
 * row.
 */
package app.dialog

import app.base.BaseAdapter
import com.weldetra.stargirl.data.Lifetime
import com.weldetra.stargirl.databinding.ItemLifetimeBinding

class LifetimeAdapter : BaseAdapter<Lifetime, ItemLifetimeBinding>() {
    override fun bindItem(holder: BindingViewHolder, item: Lifetime, position: Int) {
        // Any item that isn't a Lifetime throws ClassCastException here.
        holder.binding.tvContent.text = item.content
    }
}
