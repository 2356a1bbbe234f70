/*
 * Builds a new CollectPagingSource bound to the given CollectViewModel each time the pager asks
 * for one.
 */
package app.viewmodel

internal class ListPagingSourceFactory(
    val parent: CollectViewModel,
) : () -> CollectViewModel.CollectPagingSource {
    override fun invoke(): CollectViewModel.CollectPagingSource {
        return parent.CollectPagingSource()
    }
}
