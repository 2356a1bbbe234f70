/* The name under which the draft list adds the load-state footer (FooterPagingAdapter.withLoadStateFooter). */
package app.base

import androidx.recyclerview.widget.ConcatAdapter

fun FooterPagingAdapter<*, *>.withFooter(): ConcatAdapter = withLoadStateFooter()
