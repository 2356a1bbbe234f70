/*
 * Pages through the current user's bots with getMyBots, filtered by the status and public or
 * private choice given at construction, and exposes the pages as one cached PagingData flow.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.PagedSource
import app.net.ApiProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class CreateBotRecordViewModel(
    val isPublic: Boolean,
    val status: Int?
) : ViewModel() {
    inner class SquarePagingSource : PagedSource<Any>() {
        /**
         * Runs the request on the IO dispatcher and returns the role_list entries of the
         * response's data map as a mutable list, so a null map or a null list gives an empty page.
         */
        override suspend fun fetchPage(page: Int, size: Int) = withContext(Dispatchers.IO) {
            val resp = ApiProvider.mainApi.getMyBots(
                mapOf(
                    "page" to page,
                    "size" to size,
                    "status" to status,
                    // 2 = public, 1 = private
                    "privacy" to (if (isPublic) 2 else 1)
                ).filterValues { it != null } as Map<String, Int>
            )
            ((resp.data as Map<String, Any>?)?.getOrDefault("role_list", emptyList<Any>()) as List<Any>?
                ?: emptyList()).toMutableList()
        }
    }

    /**
     * Built once, on first access; cachedIn keeps the loaded pages in viewModelScope, so a new
     * collector reuses them.
     */
    val flow: Flow<PagingData<Any>> by lazy {

        Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
                prefetchDistance = 1,
                enablePlaceholders = false
            ),
            pagingSourceFactory = { SquarePagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    /** The name under which the my-bots list collects the pages (role_list holds RemoteCreateBot). */
    @Suppress("UNCHECKED_CAST")
    val pagingFlow get() = flow as Flow<PagingData<com.weldetra.stargirl.data.RemoteCreateBot>>
}
