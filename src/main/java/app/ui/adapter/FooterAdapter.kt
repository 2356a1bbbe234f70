/*
 * Single-row adapter showing a page footer built from a binding the caller supplies. When the
 * footer scrolls into view and no load is running, it switches to the loading view and calls
 * loadMoreListener, until setNoMore marks every page loaded.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldetra.stargirl.databinding.LayoutPageFooterBinding

class FooterAdapter(
    val binding: LayoutPageFooterBinding
) : RecyclerView.Adapter<FooterAdapter.FooterHolder>() {

    var loadMoreListener: (() -> Unit)? = null
    private var isLoading = false
    private var isNoMore = false

    /**
     * setLoading(false) only clears the flag and leaves the views unchanged. The caller must call
     * it after each load so that the next attach can trigger another.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) {
            binding.loading.visibility = View.VISIBLE
            binding.nomore.visibility = View.GONE
        }
    }

    /** Once every page is in, the footer shows "no more" and its attach no longer loads. */
    fun setNoMore(noMore: Boolean) {
        isNoMore = noMore
        binding.loading.visibility = if (noMore) View.GONE else View.VISIBLE
        binding.nomore.visibility = if (noMore) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return binding.hashCode() // 固定viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterHolder {
        // Every holder wraps the same supplied root view, so state set through setLoading stays on
        // it.
        return FooterHolder(binding.root)
    }

    override fun onBindViewHolder(holder: FooterHolder, position: Int) {
        // 空实现，状态更新通过setLoading进行
    }

    override fun onViewAttachedToWindow(holder: FooterHolder) {
        super.onViewAttachedToWindow(holder)
        // item进入屏幕时触发加载更多
        if (!isLoading && !isNoMore) {
            setLoading(true)
            loadMoreListener?.invoke()
        }
    }

    override fun onViewDetachedFromWindow(holder: FooterHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)
}
