/*
 * Binds plain string items into a single text view; a non-string item or any other binding type
 * throws a cast exception.
 */
package app.ui.adapter

import app.base.BaseAdapter
import com.weldetra.stargirl.databinding.ItemExampleTextBinding

internal class ExampleTextAdapter(layout: Int) : BaseAdapter<Any, ItemExampleTextBinding>() {

    override fun bindItem(holder: BindingViewHolder, item: Any, pos: Int) {
        (holder.binding as ItemExampleTextBinding).root.text = item as String
    }
}
