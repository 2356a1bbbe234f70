/* The names under which the lists add the load-state footer (FooterPagingAdapter.withLoadStateFooter). */
package app.base

import androidx.recyclerview.widget.ConcatAdapter

fun FooterPagingAdapter<*, *>.withFooter(): ConcatAdapter = withLoadStateFooter()

/** Function form used by the my-cards list. */
fun withFooter(adapter: FooterPagingAdapter<*, *>): ConcatAdapter = adapter.withLoadStateFooter()
