/*
 * Builds a paging flow of Chatbot items. Each source the Pager creates fetches a page through
 * ApiProvider's main API with page and size. cachedIn keeps loaded pages in the view model scope
 * for every collector.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.base.PagedSource
import app.net.ApiProvider
import com.weldetra.stargirl.data.Chatbot
import kotlinx.coroutines.flow.Flow

/**
 * Pages the home card stack from bot/list.
 */
class ChatbotViewModel : ViewModel() {

    val pagingData: Lazy<Flow<PagingData<Chatbot>>> = lazy {
        Pager(
            config = PagingConfig(pageSize = 10, enablePlaceholders = false, initialLoadSize = 10),
            pagingSourceFactory = { BotPagingSource() }
        ).flow.cachedIn(viewModelScope)
    }

    class BotPagingSource : PagedSource<Chatbot>() {
        /**
         * A missing data field or a missing list key gives an empty page.
         */
        override suspend fun fetchPage(page: Int, loadSize: Int): List<Chatbot> =
            ApiProvider.mainApi.getBotList(mapOf("page" to page, "size" to loadSize)).data?.get("list").orEmpty()
    }
}
