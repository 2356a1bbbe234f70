/*
 * Serves paged search results from two sources, one keyed by the keyword and one by tagId. Both
 * read those fields when each page is fetched, so they must be set before loading. Each fetch runs
 * on Dispatchers.IO, records the page in currentPage and emits it on pageFlow before calling the
 * API. Any failure becomes an empty page.
 */
package app.viewmodel

import androidx.paging.PagingData

import app.base.PagedSource
import app.base.PagingViewModel
import app.net.ApiProvider
import app.prefs.LocalData
import com.weldetra.stargirl.data.Chatbot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SearchViewModel : PagingViewModel() {
    val pagingDataFlow = MutableStateFlow<PagingData<Chatbot>>(PagingData.empty())
    val pagingData = pagingDataFlow
    /**
     * With no collector, emit returns at once and the page number is dropped; the one-slot buffer
     * absorbs a single value a collector has not yet taken.
     */
    val pageFlow = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    var keyword: String = ""
    var tagId: Int = -1
    var currentPage: Int = 1

    /**
     * A copy of the stored search history is taken once, when the view model is created.
     */
    var hotKeywords: MutableList<String> = LocalData.searchHistory.toMutableList()

    suspend fun getExploreHots(): List<String> {
        with(ApiProvider.mainApi) {
            val dataOrNull = getHotSearch().data
            // An empty list is returned when the response has no data or no "list" entry.
            val any = dataOrNull?.getOrDefault("list", emptyList<String>()) ?: emptyList()
            return any
        }
    }

    inner class SearchPagingSource() : PagedSource<Chatbot>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<Chatbot> =
            withContext(Dispatchers.IO) {
                currentPage = page
                pageFlow.emit(page)

                try {
                    val data = mapOf("page" to page, "size" to pageSize, "keyword" to keyword)

                    with(ApiProvider.mainApi) {
                        val dataOrNull = searchBots(data).data
                        val any = dataOrNull?.getOrDefault("list", emptyList()) ?: emptyList()
                        return@withContext any
                    }

                } catch (e: Throwable) {
                    // Errors are printed and an empty list is returned, so paging receives an
                    // empty page rather than an exception.
                    e.printStackTrace()
                    emptyList()
                }
            }
    }

    inner class SearchTagPagingSource() : PagedSource<Chatbot>() {
        override suspend fun fetchPage(page: Int, pageSize: Int): List<Chatbot> =
            withContext(Dispatchers.IO) {
                currentPage = page
                pageFlow.emit(page)

                try {
                    val data = mapOf(
                        "page" to page,
                        "size" to pageSize,
                        "tag_list" to tagId
                    )

                    with(ApiProvider.mainApi) {
                        val dataOrNull = getTagRoleList(data).data
                        val any = dataOrNull?.getOrDefault("list", emptyList()) ?: emptyList()
                        return@withContext any
                    }

                } catch (e: Throwable) {
                    e.printStackTrace()
                    emptyList()
                }
            }
    }

    var isExpanded = false

    /**
     * Tag search results; startSearch fills them.
     */
    val chatbots get() = pagingDataFlow

    val searchEventFlow get() = pagingDataFlow

    suspend fun startSearch() = startSearchTagCollectorJob()

    /**
     * Moves the keyword to the top of the history and saves the whole list.
     */
    fun addToHistory(keyword: String) {
        hotKeywords.remove(keyword)
        hotKeywords.add(0, keyword)
        LocalData.setSearchHistory(hotKeywords)
    }

    fun StartSearchSource() = SearchPagingSource()

    fun SearchTagSource() = SearchTagPagingSource()
}
