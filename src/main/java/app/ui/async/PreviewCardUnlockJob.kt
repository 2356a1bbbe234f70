/*
 * Unlocks the preview card on show. The purchase runs on the IO dispatcher, and the follow-up work
 * returns to the caller's context. There it updates the balance, the cached role profile, the
 * activity's card list and adapter, and the result code. run must be called where touching the
 * activity's views is allowed.
 */
package app.ui.async

import android.app.Activity
import app.cache.roleloader.RoleCacheStore
import app.chat.CardItem
import app.user.UserManager
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewCardUnlockJob(
    private val activity: PreviewCardActivity,
    private val item: CardItem
) {
    suspend fun run() {
        try {
            val data = withContext(Dispatchers.IO) {
                UnlockUseCase(cardId = item.cardId).invoke()
            }
            // Nothing changes when the response carries no data.
            data.data?.let {
                UserManager.setBalance(it.surplus)
                activity.cards[activity.currentPosition].isLocked = false
                RoleCacheStore.updateProfile(item.botId) {
                    cards.firstOrNull { it.id == item.cardId }?.isUnlock = true
                }
                activity.adapter.notifyItemChanged(activity.currentPosition)
                activity.setResult(Activity.RESULT_OK)
            }
        } catch (e: Exception) {
            // The server reports the card as already unlocked
            if (e.message?.contains("already") == true) {
                // This case is treated as success, so the card shows unlocked, but the balance and
                // the role cache stay untouched. Any other exception is swallowed.
                activity.cards[activity.currentPosition].isLocked = false
                activity.adapter.notifyItemChanged(activity.currentPosition)
                activity.setResult(Activity.RESULT_OK)
            }
        }
    }
}
