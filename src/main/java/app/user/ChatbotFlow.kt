package app.user

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Ids of bots whose collect state changed, shared by the screens that show them.
 */
object ChatbotFlow {

    private val changes = MutableSharedFlow<Int>(extraBufferCapacity = 16)

    val chatFlow: SharedFlow<Int> = changes

    fun notifyChatbotCollectChanged(id: Int) {
        changes.tryEmit(id)
    }
}
