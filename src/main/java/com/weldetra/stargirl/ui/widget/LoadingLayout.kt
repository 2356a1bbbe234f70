/*
 * State layout for paged lists. Its XML children are the content; the layout_loading panel is laid
 * over them on the first state change: the loading text while a first page loads, the empty text
 * (and a button when an empty action is set) when a load ends with no items, and the network error
 * text with a retry button when the first load fails. setLoadState follows a PagingDataAdapter's
 * refresh state, setBuilder sets the texts, images and callbacks, reset hides the panel.
 */
package com.weldetra.stargirl.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.databinding.LayoutLoadingBinding

class LoadingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    class Builder {
        var emptyText: String? = null
        var buttonText: String? = null
        var emptyImageRes = 0
        var errorImageRes = 0
        /** False hides the button in the empty and the error state. */
        var showButton = true
        /** Button of the empty state. */
        var onButtonClick: (() -> Unit)? = null
        /** Button of the error state. */
        var onRetry: (() -> Unit)? = null
    }

    private var builder = Builder()

    private var stopListening: (() -> Unit)? = null

    private val panel by lazy {
        LayoutLoadingBinding.inflate(LayoutInflater.from(context), this, false).also {
            // Added last, so it lies over the content and gets the touches first.
            addView(it.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    fun setBuilder(block: Builder.() -> Unit) {
        builder = Builder().apply(block)
    }

    /** Shows loading or error only while the adapter holds no items, empty once a load ends with none. */
    fun setLoadState(adapter: PagingDataAdapter<*, *>) {
        // A fragment's recreated view reuses this layout, so the listener set before is taken off.
        stopListening?.invoke()
        val listener: (CombinedLoadStates) -> Unit = { states ->
            val empty = adapter.itemCount == 0
            when (states.refresh) {
                is LoadState.Loading -> if (empty) showLoading()
                is LoadState.Error -> if (empty) showError() else reset()
                is LoadState.NotLoading ->
                    if (empty && states.append.endOfPaginationReached) showEmpty() else reset()
            }
        }
        adapter.addLoadStateListener(listener)
        stopListening = { adapter.removeLoadStateListener(listener) }
    }

    fun showLoading() {
        panel.root.isVisible = true
        panel.groupLoading.isVisible = true
        panel.text.isVisible = false
        panel.image.isVisible = false
        panel.button.isVisible = false
    }

    fun reset() {
        panel.root.isVisible = false
    }

    private fun showEmpty() {
        show(builder.emptyText, builder.emptyImageRes, builder.buttonText, builder.onButtonClick)
    }

    private fun showError() {
        show(context.getString(R.string.network_poor_try_again), builder.errorImageRes, null, builder.onRetry)
    }

    private fun show(message: String?, imageRes: Int, buttonText: String?, action: (() -> Unit)?) {
        panel.root.isVisible = true
        panel.groupLoading.isVisible = false
        panel.text.isVisible = true
        panel.text.text = message
        panel.image.isVisible = imageRes != 0
        if (imageRes != 0) panel.image.setImageResource(imageRes)
        panel.button.isVisible = builder.showButton && action != null
        panel.button.text = buttonText ?: context.getString(R.string.retry)
        panel.button.setOnClickListener { action?.invoke() }
    }
}
