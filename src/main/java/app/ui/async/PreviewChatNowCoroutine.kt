/*
 * Saves the chosen card for the bot and updates the image in the cached profile. The type is 1
 * when moments are showing, else 0. After a short pause it confirms, signals pageEvents, and
 * returns to the conversation.
 */
package app.ui.async

import android.content.Intent
import androidx.core.os.bundleOf
import com.aboutai.startgirl2025.R
import app.cache.roleloader.RoleCacheStore
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import app.chat.CardItem
import app.net.ApiProvider
import app.ktx.showToast
import kotlinx.coroutines.delay

internal suspend fun PreviewCardActivity.chatNow(card: CardItem) {
    ApiProvider.mainApi.updateCard(mapOf("bot_id" to card.botId, "card_id" to card.cardId, "type" to if (isMoment) 1 else 0))
    RoleCacheStore.updateProfile(card.botId) { background = card.imageUrl }
    // Waits 800 ms after both updates before the toast and navigation.
    delay(800)
    showToast(getString(R.string.update_successful))
    PreviewCardActivity.pageEvents.emit(true)
    val intent = Intent(this@chatNow, ConversationActivity::class.java)
    // CLEAR_TOP together with SINGLE_TOP reuses an existing ConversationActivity: the activities
    // above it are removed and it gets the intent instead of being recreated.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    intent.putExtras(bundleOf("bot_id" to card.botId))
    startActivity(intent)
}
