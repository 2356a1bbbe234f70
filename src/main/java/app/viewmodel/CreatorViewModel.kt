/*
 * Pages a creator's roles from the author-page endpoint and exposes the creator's profile
 * alongside them. Each page fetch records its page number and overwrites creatorInfo with the user
 * info from that response, so the profile comes from whichever page loaded last.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.PagedSource
import app.base.PagingViewModel
import app.net.ApiProvider
import com.weldetra.stargirl.data.Chatbot
import com.weldetra.stargirl.data.CreatorInfo
import kotlinx.coroutines.flow.MutableStateFlow

class CreatorViewModel(
    val userId: Int,
) : PagingViewModel() {
    var currentPage = 1

    val pagingFlow by lazy {
        // Ten items per page with a prefetch distance of one, and the flow is cached in
        // viewModelScope so collectors share the pages already loaded.
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10 // 初始加载数量
            ),
            pagingSourceFactory = { RolePagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    val creatorInfo = MutableStateFlow<CreatorInfo?>(null)

    inner class RolePagingSource : PagedSource<Chatbot>() {

        override suspend fun fetchPage(page: Int, size: Int): List<Chatbot> {
            currentPage = page
            val params = mapOf(
                "user_id" to userId,
                "page" to page,
                "size" to size
            )
            val mData = ApiProvider.mainApi.getAuthorPage(params).data
            creatorInfo.value = mData?.userInfo
            // A missing response body yields an empty page and sets the profile to null.
            return mData?.roleList ?: emptyList()
        }
    }
}
