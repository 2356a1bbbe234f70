/*
 * Marks all messages read on the server and then signals unreadFlow with true.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.net.ApiProvider
import kotlinx.coroutines.flow.MutableSharedFlow

class MessageViewModel : ViewModel() {
    val unreadFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    suspend fun clearUnreadMsg() {
        ApiProvider.mainApi
            .markAllMessagesReadSync()
        unreadFlow.tryEmit(true)
    }
}
