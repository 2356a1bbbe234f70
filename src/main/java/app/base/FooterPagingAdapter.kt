/*
 * Adds a footer row under a paging list that shows a spinner while the next page loads, and a
 * no-more line once paging ends with more than six rows. withLoadStateFooter registers a
 * LoadStatesCallback that pushes the append state into the footer adapter, then joins both
 * adapters in a ConcatAdapter. On attach, the footer remembers its RecyclerView, whose total item
 * count gates the no-more line. In a grid, it also wraps the span lookup so the footer fills a
 * whole row.
 */
package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.weldetra.stargirl.databinding.LayoutPageFooterBinding

/** 底部加载更多 + 「没有更多了」。 */
abstract class FooterPagingAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    callback: DiffUtil.ItemCallback<T>,
) : PagingDataAdapter<T, VH>(callback) {

  var onItemClick: ((T, Int) -> Unit)? = null

  fun withLoadStateFooter(): ConcatAdapter {
    val footer = FooterLoadStateAdapter(true)
    addLoadStateListener(LoadStatesCallback(footer))
    // View types are not isolated, so the concat adapter reports FOOTER_VIEW_TYPE unchanged, which
    // is what FooterSpanSizeLookup compares against.
    return ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(), this, footer)
  }

  class FooterLoadStateAdapter(val fullSpan: Boolean) : LoadStateAdapter<RecyclerView.ViewHolder>() {
    private var recyclerView: RecyclerView? = null

    /**
     * A footer row exists only while loading, or after the end is reached with more than six items
     * in total; for example, four items at the end give no row, and an Error state gives no row
     * either.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
      val count = recyclerView?.adapter?.itemCount ?: 0
      return loadState is LoadState.Loading ||
          (loadState is LoadState.NotLoading && loadState.endOfPaginationReached && count > 6)
    }

    override fun getStateViewType(loadState: LoadState): Int = FOOTER_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
      FooterViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
      val holder = holder as FooterViewHolder
      (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
      val size = recyclerView?.adapter?.itemCount ?: 0
      holder.binding.loading.isVisible = loadState is LoadState.Loading
      holder.binding.nomore.isVisible =
        size > 6 && loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
      super.onAttachedToRecyclerView(recyclerView)
      this.recyclerView = recyclerView
      // Without fullSpan, the grid's span lookup is left untouched, so the footer takes one cell.
      if (!fullSpan) return
      (recyclerView.layoutManager as? GridLayoutManager)?.let { lm ->
        val origin = lm.spanSizeLookup
        // The old lookup is kept as the delegate, so every non-footer row keeps its former span
        // size.
        lm.spanSizeLookup = FooterSpanSizeLookup(recyclerView, origin, lm)
      }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
      val holder = holder as FooterViewHolder
      super.onViewAttachedToWindow(holder)
      val params = holder.itemView.layoutParams
      if (params is StaggeredGridLayoutManager.LayoutParams) {
        params.isFullSpan = true
      }
      // Reads the adapter's current loadState rather than the state from bind time, so a
      // reattached view shows the latest state.
      val loadState = loadState
      val size = recyclerView?.adapter?.itemCount ?: 0
      holder.binding.loading.isVisible = loadState is LoadState.Loading
      holder.binding.nomore.isVisible =
        size > 6 && loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    class FooterViewHolder(val binding: LayoutPageFooterBinding) : RecyclerView.ViewHolder(binding.root) {
      constructor(parent: ViewGroup) : this(
        LayoutPageFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
      )
    }
  }

  companion object {
    /**
     * Since view types are shared, the wrapped adapter must not use this value for its own rows.
     */
    const val FOOTER_VIEW_TYPE = 1008611

    /** Static form used by the my-bots list: FooterAdapterNames' withFooter. */
    fun withLoadStateFooter(adapter: FooterPagingAdapter<*, *>): ConcatAdapter = withFooter(adapter)
  }
}
