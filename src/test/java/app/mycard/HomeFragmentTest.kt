/*
 * Exercises the home card stack. After a guest logs in and taps the home button, the first card's
 * bot is read from the adapter and its like button is tapped. The like is then confirmed both in
 * the adapter and on the server. Chat, the card itself, search and gems are then tapped in that
 * order, and the started intents are compared in the same order.
 */
package app.mycard

import android.view.View
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.ConversationActivity
import com.weldetra.stargirl.ui.activity.MainActivity
import com.weldetra.stargirl.ui.activity.MyGemsActivity
import com.weldetra.stargirl.ui.activity.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import com.weldetra.stargirl.ui.activity.Screens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/** J13: the home card stack of bots; like, chat, detail, search and gems. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun cardsFromTheServerAreLikedAndOpenChatDetailSearchAndGems() {
        AppEnv.loginGuest("home-cards")
        val main = Screens.start(MainActivity::class.java).get()
        AppEnv.tap(main.findViewById<View>(R.id.home)!!)
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        val cards = home.binding.cardView
        AppEnv.waitFor("cards") { cards.findViewHolderForAdapterPosition(0) != null }
        // peek reads the loaded item without asking the pager to load more.
        val top = home.adapter.peek(0)!!
        val card = cards.findViewHolderForAdapterPosition(0)!!.itemView

        AppEnv.tap(card.findViewById<View>(R.id.collect)!!)
        // Waits for the adapter's own copy of the bot to turn liked before asking the server.
        AppEnv.waitFor("the like") { home.adapter.peek(0)!!.isCollect }
        // The server reports the liked state as the integer 1.
        assertEquals(1, runBlocking { ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to top.id)).data!!.isCollect })

        // Each intent is taken right after its own tap, so index 0 is chat, 1 the card, 2 search
        // and 3 gems.
        val opened = listOf(card.findViewById<View>(R.id.chat)!!, card, home.binding.btnSearch, home.binding.gems).map {
            AppEnv.tap(it)
            shadowOf(main).nextStartedActivity
        }
        assertEquals(listOf(ConversationActivity::class.java, ChatbotActivity::class.java, SearchActivity::class.java, MyGemsActivity::class.java).map { it.name },
            opened.map { it.component?.className })
        // Both chat and the card detail must carry the top bot's id; -1 shows up if the extra is
        // missing.
        assertEquals(top.id, opened[0].getIntExtra("bot_id", -1))
        assertEquals(top.id, opened[1].getIntExtra("bot_id", -1))
    }
}
