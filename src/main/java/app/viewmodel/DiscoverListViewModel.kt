/*
 * Pages the bot list for an optional roleId. A Pager in 20-item pages draws on SquarePagingSource,
 * which calls getClassBotList on the IO dispatcher. It returns the "list" entry of the response,
 * and cachedIn keeps loaded pages for the view model's lifetime.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.base.PagedSource
import android.os.Bundle
import app.net.ApiProvider
import com.weldetra.stargirl.data.Chatbot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiscoverListViewModel(
    val roleId: Int? = null
) : ViewModel() {

    /**
     * Set to the index of the most recently fetched page.
     */
    var page = 1

    constructor(arguments: Bundle?) : this(arguments?.getInt("tab_id"))

    val pagingData by lazy {
        // A prefetchDistance of 1 loads the next page only when the list is within one item of its
        // end.
        Pager(
            PagingConfig(
                pageSize = 20,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = SquarePagingSourceFactory(this)
        ).flow.cachedIn(viewModelScope)
    }

    @Suppress("UNCHECKED_CAST")
    inner class SquarePagingSource : PagedSource<Chatbot>() {
        override suspend fun fetchPage(
            pageIndex: Int,
            pageSize: Int
        ): List<Chatbot> {
            return withContext(Dispatchers.IO) {
                page = pageIndex
                val params = mapOf(
                    "r_id" to roleId, "page" to pageIndex, "size" to pageSize, "condition" to 0
                )
                // Null data, a missing "list" key, or a "list" value of null all give an empty
                // page.
                val resultData = ApiProvider.mainApi.getClassBotList(params).data as Map<String, Any?>?
                return@withContext resultData?.getOrDefault(
                    "list", emptyList<Map<String, Any?>>()
                ) as List<Chatbot>? ?: emptyList()
            }
        }
    }
}
