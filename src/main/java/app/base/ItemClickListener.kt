/*
 * Forwards a row click to the adapter's itemClickListener with the item and its bound position.
 */
package app.base

import android.view.View
import androidx.viewbinding.ViewBinding

class ItemClickListener<T : Any, VB : ViewBinding>(
    private val adapter: BaseAdapter<T, VB>, private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemClickListener?.invoke(adapter.items[position], position)
    }
}
