/*
 * Unlocks a card through a request run on the IO dispatcher, then records the unlock on the card
 * object, in the role cache and in two shared flows before redrawing its list row.
 */
package app.mycard

import app.cache.roleloader.RoleCacheStore
import app.user.ChatbotManager
import app.ui.async.UnlockUseCase
import app.user.UserManager
import app.viewmodel.BotDetailViewModel
import com.weldetra.stargirl.data.BotCard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CharacterCardFragment.unlockCardCoroutine(card: BotCard, position: Int){
    try {
        // A null result returns before any state is changed.
        val balance = withContext(Dispatchers.IO) {
            UnlockUseCase(card.id).invoke().data
        } ?: return
        UserManager.setBalance(balance.surplus)
        card.isUnlock = true
        // 同步到角色缓存
        RoleCacheStore.updateProfile(viewModel.botId) {
            cards.firstOrNull { it.id == card.id }?.isUnlock = true
        }
        BotDetailViewModel.refreshSignal.emit(listOf(card.id))
        ChatbotManager.inbox.emit(card.id)
        cardAdapter.notifyItemChanged(position)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        // An error whose message contains "already" still syncs the cache and emits the refresh
        // signal; the local card and adapter row are left as they are.
        val msg = e.message
        if (msg != null && msg.contains("already")) {
            RoleCacheStore.updateProfile(viewModel.botId) {
                cards.firstOrNull { it.id == card.id }?.isUnlock = true
            }
            BotDetailViewModel.refreshSignal.emit(listOf(card.id))
        }
    }
}
