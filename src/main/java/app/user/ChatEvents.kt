/*
 * Chat events shared between screens: the latest exchange of a bot, new history items, and the ids
 * of cards just unlocked (BotDetailViewModel.refreshSignal is this same flow).
 */
package app.user

import com.weldetra.stargirl.bean.LastMsg
import com.weldetra.stargirl.bean.NetworkMessage
import kotlinx.coroutines.flow.MutableSharedFlow

object ChatEvents {
    val lastMessage = MutableSharedFlow<LastMsg>(extraBufferCapacity = 1)
    val newMessages = MutableSharedFlow<List<NetworkMessage>>(extraBufferCapacity = 1)
    val cardsUnlocked = MutableSharedFlow<List<Int>>(extraBufferCapacity = 1)
}
