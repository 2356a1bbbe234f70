/*
 * Shows one role's moment cards as a paged list and lets the user delete cards. pagingFlow builds
 * a Pager whose source reads roleId from the view model and fetches type 1 pages of ten from the
 * server. cachedIn keeps the loaded pages in viewModelScope. A delete calls the server first and
 * then pushes the card id into pagingEvents.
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BotMomentViewModel (val roleId: Int): ViewModel() {

    /**
     * Carries ids of deleted cards; the one-slot buffer lets emit return without waiting on a slow
     * collector.
     */
    val pagingEvents = MutableSharedFlow<Int>(extraBufferCapacity = 1)

    // Deletes a moment card on the server, then emits its id so the list drops it.
    fun deleteCard(cardId: Int) {
        // The id is emitted only if the delete call returns without throwing.
        viewModelScope.launch {
            ApiProvider.mainApi.deleteMomentCard(mapOf("card_id" to cardId))
            pagingEvents.emit(cardId)
        }
    }

    /**
     * Lazy, so the Pager is built once and every read gets the same cached flow.
     */
    val pagingFlow by lazy {
        Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = { SquarePagingSource() }
        )

            .flow
            .cachedIn(viewModelScope)
    }

    /**
     * Inner, so each page request can use the outer roleId.
     */
    inner class SquarePagingSource :
        PagedSource<MomentCard>() {

        override suspend fun fetchPage(
            page: Int,
            size: Int
        ): List<MomentCard> {
            // A null data field becomes an empty page.
            return withContext(Dispatchers.IO) {
                        ApiProvider.mainApi.getMyRoleCardDetail(
                                mapOf(
                                    "role_id" to roleId,
                                    "page" to page,
                                    "size" to size,
                                    "type" to 1
                                )
                            ).data
                    }
                    ?: emptyList()
        }
}
}
