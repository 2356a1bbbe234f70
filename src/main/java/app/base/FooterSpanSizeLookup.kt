/*
 * Gives any row with the footer view type the grid's full span count. Every other position, and
 * any lookup while the RecyclerView has no adapter, goes to the wrapped lookup.
 */
package app.base

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FooterSpanSizeLookup(
  val recyclerView: RecyclerView,
  val delegate: GridLayoutManager.SpanSizeLookup,
  val layoutManager: RecyclerView.LayoutManager
) : GridLayoutManager.SpanSizeLookup() {

  override fun getSpanSize(position: Int): Int {
    val adapter = recyclerView.adapter ?: return delegate.getSpanSize(position)
    val itemViewType = adapter.getItemViewType(position)
    return if (itemViewType == FooterPagingAdapter.FOOTER_VIEW_TYPE) {
      (layoutManager as GridLayoutManager).spanCount
    } else {
      delegate.getSpanSize(position)
    }
  }
}
