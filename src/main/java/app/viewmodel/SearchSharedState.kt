/*
 * Shares search events, replaying the latest one to new collectors, and a list of recent items.
 */
package app.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

object SearchSharedState {
    val searchEvents = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 1)
    val searchEventFlow = searchEvents

    val recentItems = ArrayList<app.chat.ChatMessage>()
}
