/*
 * Opens ChatbotActivity for a bot and works on its cards tab. One test unlocks the first card by
 * tapping it, checks the server and the balance, then previews the card, saves it and sets it as
 * the chat background. The other test buys cards first, so tapping a card opens the store and the
 * card stays locked.
 */
package app.mycard

import android.view.View
import android.content.Intent
import android.os.Looper
import androidx.core.view.isVisible
import app.core.AppContext
import app.net.ApiProvider
import app.prefs.LocalData
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.PreviewCardActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.time.Duration

/** J21: a bot's character cards on its detail page, and their preview (a tall screen fits the page's stacked layout). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class CharacterCardFragmentTest {
    /**
     * Starts the bot page with the id extra and waits until the fragment tagged f0 exists and its
     * adapter holds at least one card.
     */
    private fun cardsOf(botId: Int): Pair<ChatbotActivity, CharacterCardFragment> {
        val a = AppEnv.start(ChatbotActivity::class.java, Intent(AppContext.app, ChatbotActivity::class.java).putExtra("bot_id", botId))
        var f: CharacterCardFragment? = null
        AppEnv.waitFor("cards") { f = a.supportFragmentManager.findFragmentByTag("f0") as CharacterCardFragment?; f?.cardAdapter?.itemCount?.let { it > 0 } == true }
        return a to f!!
    }

    private fun tapCard(f: CharacterCardFragment, position: Int) = AppEnv.tap(f.binding.rvCard.findViewHolderForAdapterPosition(position)!!.itemView)

    /**
     * Reads the first page of up to 10 cards straight from the API, not from the screen.
     */
    private fun cardsOnServer(botId: Int) = runBlocking { ApiProvider.mainApi.getBotCards(mapOf("bot_id" to botId, "page" to 1, "size" to 10)).data!!.cards }

    @Test
    fun unlockPreviewSaveAndSetAsChatCard() {
        AppEnv.loginGuest("j21-cards")
        val (a, f) = cardsOf(1)
        // Waits for the footer, so the whole list is loaded before the first card is checked.
        AppEnv.waitFor("no more under the bot's 3 cards") { f.binding.rvCard.findViewById<View>(R.id.nomore)?.isVisible == true }
        assertFalse(f.cardAdapter.currentList[0].isUnlock)
        tapCard(f, 0)
        AppEnv.waitFor("card unlocked") { f.cardAdapter.currentList[0].isUnlock }
        assertEquals(true, cardsOnServer(1)[0].isUnlock)
        assertEquals(90, LocalData.userInfo!!.point)

        // A second tap on the now-unlocked card opens the preview instead of unlocking.
        tapCard(f, 0)
        val p = AppEnv.follow(a, PreviewCardActivity::class.java)
        AppEnv.tap(p.findViewById<View>(R.id.save)!!)
        AppEnv.waitFor("saved") { ShadowToast.getTextOfLatestToast() == p.getString(R.string.download_successful) }
        AppEnv.tap(p.findViewById<View>(R.id.chat)!!)
        // Idles the main looper 100 ms per poll so a delayed start can run. It only peeks, so
        // follow still finds the started activity.
        AppEnv.waitFor("the pause before the chat") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(p).peekNextStartedActivity() != null }
        AppEnv.follow(p, ConversationActivity::class.java)
        val background = runBlocking { ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to 1)).data!!.backgroundImg }
        // Choosing the card for chat must make it the bot's background on the server.
        assertEquals(cardsOnServer(1)[0].cardUrl, background)
    }

    @Test
    fun shortBalanceLeadsToStore() {
        AppEnv.loginGuest("j21-short")
        // Buys every card of bot 3 and card 103 first, to lower the guest's gems before the tap.
        runBlocking { ApiProvider.mainApi.buyAllCards(mapOf("bot_id" to 3)); ApiProvider.mainApi.buyCard(mapOf("card_id" to 103)) }
        val (a, f) = cardsOf(1)
        tapCard(f, 1)
        AppEnv.follow(a, MyGemsActivity::class.java)
        assertFalse(cardsOnServer(1)[1].isUnlock)
    }
}
