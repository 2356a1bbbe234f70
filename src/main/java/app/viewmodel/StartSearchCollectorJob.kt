/*
 * Collects a cached pager of StartSearchSource pages, 20 items per load, into
 * SearchViewModel.pagingDataFlow.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

internal suspend fun SearchViewModel.startSearchCollectorJob(){
    Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            prefetchDistance = 1,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { StartSearchSource() }
    ).flow.cachedIn(viewModelScope)
        .collect { data -> pagingDataFlow.value = data }
}

class StartSearchCollectorJob(private val viewModel: SearchViewModel) {
    suspend fun run() = viewModel.startSearchCollectorJob()
}
