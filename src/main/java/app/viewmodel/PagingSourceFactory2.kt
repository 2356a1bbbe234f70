/*
 * Gives the Pager in GemsDetailPagingViewModel a new paging source on each invoke.
 */
package app.viewmodel

class PagingSourceFactory2(private val pagingViewModel: GemsDetailPagingViewModel) : () -> GemsDetailPagingViewModel.PagingSource {
    override fun invoke(): GemsDetailPagingViewModel.PagingSource {
        return pagingViewModel.PagingSource()
    }

}
