package com.weldetra.stargirl.ui.activity

import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.weldetra.stargirl.data.Chatbot
import kotlinx.coroutines.flow.Flow

/**
 * Keyword results (bot/search) for the search screen.
 */
fun ResultSequence(activity: SearchActivity, keyword: String): Flow<PagingData<Chatbot>> {
    activity.viewModel.keyword = keyword
    return Pager(
        config = PagingConfig(pageSize = 20, initialLoadSize = 20, prefetchDistance = 1, enablePlaceholders = false),
        pagingSourceFactory = { activity.viewModel.SearchPagingSource() }
    ).flow.cachedIn(activity.lifecycleScope)
}
