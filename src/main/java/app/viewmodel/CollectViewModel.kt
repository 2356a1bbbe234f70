/*
 * Pages the user's collected chats and keeps the local role cache in step with each page. Each
 * fetched item either starts a background cache update, when its id is absent from RoleCacheStore,
 * or has its existing cached entry updated in place.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.PagedSource
import app.cache.roleloader.RoleCacheStore
import app.coroutine.launchSafely
import app.net.ApiProvider
import com.weldetra.stargirl.data.ChattingMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectViewModel : ViewModel() {

    val chattingFlow by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { ChattingMsgPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    var page = 1

    inner class ChattingMsgPagingSource : PagedSource<ChattingMsg>() {
        override suspend fun fetchPage(page: Int, size: Int): List<ChattingMsg> {
            this@CollectViewModel.page = page
            val params = mapOf(
                "page" to page,
                "size" to size
            )
            // A null response body becomes an empty list, which yields an empty page.
            val list = ApiProvider.mainApi.getMyCollectList(params).data ?: emptyList()
            list.forEach {
                // Cache lookups and updates run on the IO dispatcher, one item at a time and in
                // list order.
                withContext(Dispatchers.IO) {
                    with(RoleCacheStore) {
                        if (!isCached(it.id)) {
                            // not cached yet: handled in the background
                            viewModelScope.launchSafely { it.updateRoleCache() }
                        } else {
                            // Refreshes the existing cache entry for this role from the fetched chat.
                            updateProfile(it.id, RoleCacheUpdate(isRemote = false, role = it))
                        }
                    }
                }
            }
            // The list is returned unchanged, and the background cache launches are not awaited
            // before the page is delivered.
            return list
        }
    }
}
