/*
 * Unlocks all cards of the current bot. The view model call runs first, and only a non-null
 * balance lets the job update the cached role profile through CacheUnlockUpdater, refresh the user
 * and pass on the balance surplus.
 */
package app.ui.async

import app.cache.roleloader.RoleCacheStore
import app.user.UserManager
import app.viewmodel.BotDetailViewModel
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.ui.activity.ChatbotActivity

class ChatbotUnlockAllJob(private val activity: ChatbotActivity) {

    suspend fun run() {

        val balance = activity.requireViewModel().unlockAll() ?: return

        activity.requireViewModel().pageRequests.emit(1)

        RoleCacheStore.updateProfile(activity.botId, CacheUnlockUpdater)

        UserManager.refreshUser()

        UserManager.setBalance(balance.surplus)
    }

    object CacheUnlockUpdater : (RoleCache) -> Unit {
        override fun invoke(cache: RoleCache) {

            for (card in cache.cards) {
                card.isUnlock = true
            }

            // Every card id is sent, not only the ids of cards that were locked before.
            BotDetailViewModel.refreshSignal.tryEmit(
                cache.cards.map { it.id }
            )
        }
    }
}
