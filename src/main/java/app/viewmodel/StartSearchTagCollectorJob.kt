/*
 * Collects a cached pager of SearchTagSource pages into pagingDataFlow, replacing its value each
 * time new PagingData arrives.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

internal suspend fun SearchViewModel.startSearchTagCollectorJob(){
    Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            prefetchDistance = 1,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { SearchTagSource() }
    ).flow.cachedIn(viewModelScope)
        .collect { data -> pagingDataFlow.value = data }
}
