/*
 * Loads point records page by page for a chosen year, month and type through a Paging 3 Pager.
 * Each fetch runs on the IO dispatcher and records the requested page number. It returns an empty
 * list when the request fails or its data is null.
 */
package app.viewmodel

import android.icu.util.Calendar
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.base.PagedSource
import app.base.PagingViewModel
import app.net.ApiProvider
import com.weldetra.stargirl.bean.Transaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GemsDetailPagingViewModel : PagingViewModel(){
    var year = Calendar.getInstance().get(Calendar.YEAR)
    var type: Int? = null
    /**
     * Calendar.MONTH is zero-based, so adding 1 stores 1 through 12, for example 7 for July.
     */
    var month = Calendar.getInstance().get(Calendar.MONTH) + 1
    var page = 1
    inner class PagingSource : PagedSource<Transaction>() {
        override suspend fun fetchPage(page: Int, limit: Int): List<Transaction> {
            return withContext(Dispatchers.IO) {
                this@GemsDetailPagingViewModel.page = page
                kotlin.runCatching {
                    // A type of -1 is sent as null, the same as an unset type.
                    val pType = if (type != null && type == -1) {
                      null
                    } else type
                    // No "type" key asks for every type.
                    val itemMap = mapOf("page" to page, "size" to limit, "year" to year, "month" to month) +
                            (if (pType != null) mapOf("type" to pType) else emptyMap())
                    ApiProvider.mainApi.getPointRecords(itemMap).data ?: emptyList()
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull() ?: emptyList()
            }
        }
    }

    val pagingFlow by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = PagingSourceFactory2(this)
        ).flow
    }
}
