package app.viewmodel

import app.net.ApiProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Unread message count (u/message_unread_num); kind 2 is the only one used.
 */
class UnreadCountJob(private val kind: Int) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(p1: CoroutineScope): Int =
        ApiProvider.mainApi.getUnreadMessageNum().data?.get("unread_num") ?: 0
}
