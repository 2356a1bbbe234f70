/*
 * Opens ChatbotActivity with bot_id in its intent and checks it against what the server holds.
 * Checks cover the profile and tag chips, collecting and uncollecting, and which ReportActivity
 * and ConversationActivity start with the bot's id. A second test unlocks all cards for a shown
 * price.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import app.core.AppContext
import app.net.ApiProvider
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.dialog.CommonDialogBuilder
import app.mycard.CharacterCardFragment
import app.prefs.LocalData
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/** AppEnv's tap on the view [id] of [activity] (other screens' tests call it so). */
internal fun tap(activity: android.app.Activity, id: Int) = AppEnv.tap(activity.findViewById(id)!!)

/** J20: the bot detail page. */
@RunWith(RobolectricTestRunner::class)
class ChatbotActivityTest {
    private fun open(botId: Int): ChatbotActivity {
        return AppEnv.start(ChatbotActivity::class.java, Intent(AppContext.app, ChatbotActivity::class.java).putExtra("bot_id", botId))
    }

    @Test
    fun showsBotCollectsReportsAndOpensChat() {
        AppEnv.loginGuest("j20-detail")
        val a = open(1)
        AppEnv.waitFor("profile") { a.binding.name.text == "Luna" }
        AppEnv.waitFor("tag chips") { listOf("#Sweet", "#Shy").all { AppEnv.viewWithText(a.binding.rvTag, it) != null } }
        assertTrue(a.binding.creator.text.contains("Official"))

        AppEnv.tap(a.binding.collect)
        AppEnv.waitFor("collected") { a.binding.collect.isSelected }
        // isCollect is read back through getBotDetail, so the tap must reach the server and not
        // only toggle the view's selected state.
        assertEquals(1, runBlocking { ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to 1)).data!!.isCollect })
        AppEnv.tap(a.binding.collect)
        AppEnv.waitFor("uncollected") { !a.binding.collect.isSelected }
        assertEquals(0, runBlocking { ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to 1)).data!!.isCollect })

        AppEnv.tap(a.binding.report)
        // The report screen is not run; its start request is read from the activity's shadow.
        val report = shadowOf(a).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component?.className)
        assertEquals(1, report.getIntExtra("id", 0))

        AppEnv.tap(a.binding.chatWith)
        val chat = AppEnv.follow(a, ConversationActivity::class.java)
        assertEquals(1, chat.intent.getIntExtra("bot_id", 0))
    }

    /** J22 (a tall screen fits the page's stacked layout, so the cards page is created). */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    fun unlockAllShowsPriceThenUnlocksEveryCard() {
        AppEnv.loginGuest("j22-all")
        val a = open(1)
        // The cards page is the fragment tagged f0. The wait also needs the activity paused and
        // three cards in the page's adapter before the price is read.
        AppEnv.waitFor("cards") { a.isPaused && (a.supportFragmentManager.findFragmentByTag("f0") as CharacterCardFragment?)?.cardAdapter?.itemCount == 3 }
        assertEquals("20% Off", a.binding.offPrice.text.toString())
        AppEnv.tap(a.binding.unlockAll)
        var d: CommonDialogBuilder? = null
        // The confirm dialog is a CommonDialogBuilder fragment, and its view must exist before its
        // binding is read.
        AppEnv.waitFor("price") { d = a.supportFragmentManager.fragments.filterIsInstance<CommonDialogBuilder>().firstOrNull(); d?.view != null }
        assertEquals(a.getString(R.string.body_unlock_all, "48"), d!!.binding.content.text.toString())
        AppEnv.tap(d!!.binding.right)
        val cards = a.supportFragmentManager.findFragmentByTag("f0") as CharacterCardFragment
        // Waits until every card in the page's list is unlocked and the local gem balance reads 52
        // after the charge.
        AppEnv.waitFor("every card unlocked") { cards.cardAdapter.currentList.all { it.isUnlock } && LocalData.userInfo?.point == 52 }
        // The server's own card list for bot 1, first page of 10, must show every card unlocked
        // too.
        assertTrue(runBlocking { ApiProvider.mainApi.getBotCards(mapOf("bot_id" to 1, "page" to 1, "size" to 10)).data!!.cards.all { it.isUnlock } })
    }
}
