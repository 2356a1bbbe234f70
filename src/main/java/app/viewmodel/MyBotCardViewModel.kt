/*
 * Serves a role's moment cards as paged data filtered by roleId and typeFlag. It also offers a
 * shared flow that announces deleted card ids.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.PagedSource
import app.net.ApiProvider
import com.weldetra.stargirl.data.MomentCard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class MyBotCardViewModel(val roleId: Int, val typeFlag: Boolean) : ViewModel() {

    /**
     * Written inside fetchPage on the IO dispatcher, so it tracks the latest page fetched,
     * including prefetches, not the page on screen.
     */
    var currentPage = 1 // last requested page

    /**
     * Has no replay, so a collector that subscribes later misses earlier ids. The single buffer
     * slot lets one emit finish without waiting for collectors.
     */
    val deletedCardIds = MutableSharedFlow<Int>(replay = 0, extraBufferCapacity = 1)

    /**
     * Inner, so each source reads the outer roleId, typeFlag and currentPage.
     */
    inner class SquarePagingSource : PagedSource<MomentCard>() {

        override suspend fun fetchPage(page: Int, pageSize: Int): List<MomentCard> =
            withContext(Dispatchers.IO) {
                currentPage = page
                val params = mapOf(
                    "role_id" to roleId,
                    "page" to page,
                    "size" to pageSize,
                    "type" to if (typeFlag) 1 else 0
                )

                val response = ApiProvider.mainApi.getMyRoleCardDetail(params)
                // A null data field becomes an empty page instead of an error.
                response.data ?: emptyList()
            }
    }

    /**
     * Built on first access. cachedIn keeps the loaded pages for as long as viewModelScope lives,
     * so collectors share them.
     */
    val pagingData by lazy {
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = { SquarePagingSource() }
        ).flow.cachedIn(viewModelScope)
    }
}
