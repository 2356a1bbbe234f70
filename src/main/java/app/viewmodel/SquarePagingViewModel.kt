/*
 * Chat-history exports are paged 20 at a time, including the first load. The flow is built on
 * first access and cached in the view model scope, so collectors share the loaded pages while the
 * view model lives.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.PagedSource
import app.net.ApiProvider
import com.weldetra.stargirl.data.ChatHis

/**
 * Paged list of the user's chat-history exports; currentPage is the index of the page fetched last.
 */
class SquarePagingViewModel : ViewModel() {
    var currentPage = 1

    val pagingFlow by lazy {
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20)) {
            object : PagedSource<ChatHis>() {
                override suspend fun fetchPage(pageIndex: Int, pageSize: Int): List<ChatHis> {
                    // This is recorded before the request is made, so it moves to pageIndex even
                    // when that request then fails.
                    currentPage = pageIndex
                    // A null data field becomes an empty page.
                    return ApiProvider.mainApi.getDownloadTaskList(mapOf("page" to pageIndex, "size" to pageSize)).data.orEmpty()
                }
            }
        }.flow.cachedIn(viewModelScope)
    }
}
