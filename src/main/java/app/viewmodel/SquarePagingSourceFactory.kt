/*
 * Hands the pager a new SquarePagingSource each time one is requested.
 */
package app.viewmodel

internal class SquarePagingSourceFactory(val viewModel: DiscoverListViewModel) :
    () -> DiscoverListViewModel.SquarePagingSource {
    override fun invoke() = viewModel.SquarePagingSource()
}
