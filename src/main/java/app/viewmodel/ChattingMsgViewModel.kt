/*
 * Loads the chat list page by page through getChattingList and keeps a role cache in step with
 * each page of messages. For every message, the paging source either starts a cache refresh in
 * viewModelScope or updates the cached entry locally.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.PagedSource
import app.cache.roleloader.RoleCacheStore
import app.net.ApiProvider
import com.weldetra.stargirl.data.ChattingMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ChattingMsgViewModel : ViewModel() {
    inner class ChattingMsgPagingSource : PagedSource<ChattingMsg>() {
        override suspend fun fetchPage(page: Int, size: Int): List<ChattingMsg> {
            // Set before the request, so it holds the last page asked for even if the call fails.
            currentPage = page
            val resp = ApiProvider.mainApi.getChattingList(
                mapOf(
                    "page" to page,
                    "size" to size
                )
            )
            return (resp.data as List<ChattingMsg>? ?: emptyList())
                .also {
                    it.forEach {
                        // An uncached id starts updateRoleCache in its own coroutine, so the page
                        // returns without waiting for it. A cached id is updated inline with
                        // isRemote = false.
                        if(!RoleCacheStore.isCached(it.id))
                            viewModelScope.launch { it.updateRoleCache() }
                        else RoleCacheStore.updateProfile(it.id, RoleCacheUpdate(isRemote = false, role = it))
                    }
                }
        }
    }

    var currentPage = 1

    val flow: Flow<PagingData<ChattingMsg>> by lazy {

        Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { ChattingMsgPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }
}
