/*
 * Runs the conversation screen for a bot end to end and checks each effect where it applies: the
 * chat adapter's messages, the server's data read through ApiProvider, and the role cache read
 * through RoleCacheStore. open resets per-bot settings and waits for the bot's name. chatted adds
 * a guest login and one exchange whose reply has its server id and cached row. dialog waits for a
 * resumed fragment of a given type, and most tests act from chatted through the adapter's
 * listener, taps and dialogs.
 */
package com.weldetra.stargirl.ui.activity

import android.app.Activity
import android.app.Application
import app.dialog.ChatHistoryDialog
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.ui.adapter.ChatHistoryAdapter
import app.dialog.FirstDiscountDialog
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import androidx.fragment.app.Fragment
import app.cache.roleloader.RoleCacheStore
import app.dialog.ChangeSceneDialog
import app.dialog.ChatPersonaDialog
import app.dialog.CommonDialogBuilder
import app.dialog.ConversationModelDialog
import app.dialog.CostDialog
import app.dialog.SwitchSceneDialog
import app.ui.adapter.SceneClick
import com.weldetra.stargirl.data.ChatScene
import app.dialog.EditConversationDialog
import app.net.ApiProvider
import app.prefs.LocalData
import app.user.UserManager
import kotlinx.coroutines.runBlocking
import app.chat.ChatMessage
import app.core.AppContext
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testenv.AppEnv

/** J24-J34: the conversation with a bot, from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    /** The app's settings outlive a test in the sandbox: each test starts in the bot's first scene, passion mode, reminded. */
    private fun open(botId: Int) = AppEnv.start(ConversationActivity::class.java,
        Intent(AppContext.app, ConversationActivity::class.java).putExtra("bot_id", botId).also {
            // These run while the Intent is built, before AppEnv.start creates the activity, so
            // the screen reads the reset values on its first load.
            LocalData.setSceneId(botId, 0); LocalData.conversationModel = emptyMap(); LocalData.noRemindRegen = false
        }).also { a ->
        AppEnv.waitFor("bot info") { a.binding.name.text.isNotEmpty() }
        AppEnv.settle()
    }

    private fun ConversationActivity.send(text: String) {
        binding.etInput.setText(text)
        AppEnv.tap(binding.send)
    }

    /**
     * The first ReceivedText in the adapter's list. With one exchange that is the bot's reply, and
     * tests that re-roll read it again for the new content.
     */
    private fun ConversationActivity.reply() =
        chatAdapter.messages.filterIsInstance<ChatMessage.ReceivedText>().firstOrNull()

    private inline fun <reified D : Fragment> ConversationActivity.dialog(): D {
        // Waits for a resumed fragment of type D, then returns the last one of that type, so a
        // dialog opened again in the same test gives the newest instance.
        AppEnv.waitFor("${D::class.java.simpleName}") { supportFragmentManager.fragments.any { it is D && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<D>().last()
    }

    /** Opens bot [botId] for a new guest [id] and has one exchange in it. */
    private fun chatted(id: String, botId: Int = 1): ConversationActivity {
        AppEnv.loginGuest(id)
        return open(botId).apply {
            send("Hello there")
            // Done shows the reply before its refresh gives it the server's id and stores the exchange
            // in the cache; a delete or edit before then names an id the server doesn't hold.
            AppEnv.waitFor("reply") { reply()?.let { r -> r.showEdit && runBlocking { RoleCacheStore.loadMessages(botId, Int.MAX_VALUE, LocalData.getSceneId(botId)) }.any { it.id == r.id } } == true }
        }
    }

    private fun history(botId: Int) = runBlocking {
        // Server-side history for the bot's current scene, at most 10 entries. Tests read first()
        // as the latest exchange.
        ApiProvider.mainApi.getChatHistoryList(mapOf("bot_id" to botId, "size" to 10, "scenario_id" to LocalData.getSceneId(botId))).data!!
    }

    @Test
    fun j24_sendStreamsReplyStoresItAndReopenShowsIt() {
        AppEnv.loginGuest("conv-j24")
        val chat = open(1)
        chat.send("Tell me about the lighthouse")
        // A positive id together with showEdit is taken as the reply being complete and carrying
        // its server id.
        AppEnv.waitFor("streamed reply") { chat.reply()?.let { it.showEdit && it.id > 0 } == true }
        val reply = chat.reply()!!
        assertTrue(reply.content.isNotBlank())
        assertTrue(chat.chatAdapter.messages.any { it is ChatMessage.SendText && it.content == "Tell me about the lighthouse" })
        // The reply is matched on the part after its last "* ", which the rows are expected to
        // show.
        chat.shows("Tell me about the lighthouse", reply.content.substringAfterLast("* "))
        chat.finish()
        val again = open(1)
        AppEnv.waitFor("history") { again.reply()?.content == reply.content }
        again.shows("Tell me about the lighthouse", reply.content.substringAfterLast("* "))
    }

    /** The message list shows rows with [texts] (the list is laid out on the screen's next frames). */
    private fun ConversationActivity.shows(vararg texts: String) = AppEnv.waitFor("rows ${texts.toList()}") {
        // Each poll advances the main looper 50 ms so queued layout passes run before the rows'
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        AppEnv.texts(binding.rv).let { shown -> texts.all { t -> shown.any { it.contains(t) } } }
    }

    @Test
    fun j24_deletedExchangeLeavesTheList() {
        val chat = chatted("conv-del")
        val reply = chat.reply()!!
        // A touch on the reply is sent through the adapter listener as an ACTION_DOWN at 9,9. The
        // delete button is then found in the latest popup window.
        chat.chatAdapter.listener!!.onMessageTouch(reply, chat.binding.rv, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 9f, 9f, 0))
        AppEnv.tap(shadowOf(AppContext.app as Application).latestPopupWindow.contentView.findViewById<View>(R.id.delete)!!)
        AppEnv.waitFor("exchange gone") { chat.chatAdapter.messages.none { it.getId() == reply.id } }
        chat.finish()
        val again = open(1)
        // Leaves a second for any reload, so the deleted id must stay gone after it, not just at
        // first.
        AppEnv.settle(1000)
        assertTrue(again.chatAdapter.messages.none { it.getId() == reply.id })
    }

    @Test
    fun j24_emptyMessageIsNotSent() {
        AppEnv.loginGuest("conv-empty")
        val chat = open(2)
        // Whitespace only counts as empty, and half a second is left for any send to show before
        // the check.
        chat.send("   ")
        AppEnv.settle(500)
        assertTrue(chat.chatAdapter.messages.none { it is ChatMessage.SendText })
    }

    @Test
    fun j25_regenerateConfirmsCostThenRerollsReply() {
        val chat = chatted("conv-j25")
        val before = chat.reply()!!.content
        // With the reminder on after open, this regenerate first shows CostDialog.
        chat.chatAdapter.listener!!.onReceiveClick(chat.reply()!!)
        val cost = chat.dialog<CostDialog>()
        AppEnv.tap(cost.binding.right)
        AppEnv.waitFor("new reply") { chat.reply()!!.let { it.showEdit && it.content.isNotBlank() && it.content != before } }
        // The new reply must also be the latest entry in the server's history.
        assertEquals(chat.reply()!!.content, history(1).first().reply)
    }

    @Test
    fun j25_afterDontRemindTheNextRegenerateChargesWithoutAsking() {
        val chat = chatted("conv-j25-quiet")
        val first = chat.reply()!!.content
        chat.chatAdapter.listener!!.onReceiveClick(chat.reply()!!)
        val cost = chat.dialog<CostDialog>()
        // noRemind is ticked before confirming, and the next onReceiveClick relies on it to skip
        // the dialog.
        AppEnv.tap(cost.binding.noRemind)
        AppEnv.tap(cost.binding.right)
        AppEnv.waitFor("re-roll") { chat.reply()!!.let { it.showEdit && it.content.isNotBlank() && it.content != first } }
        val second = chat.reply()!!.content
        // Gem balance after the first paid re-roll, fresh from the server, to compare with the
        // balance after the second.
        val gems = runBlocking { UserManager.refreshUserSync() }!!.point
        chat.chatAdapter.listener!!.onReceiveClick(chat.reply()!!)
        AppEnv.waitFor("quiet re-roll") { chat.reply()!!.let { it.showEdit && it.content.isNotBlank() && it.content != second } }
        assertTrue(chat.supportFragmentManager.fragments.none { it is CostDialog })
        // The quiet re-roll must still cost gems, so the refreshed balance is lower than before
        // it.
        assertTrue(runBlocking { UserManager.refreshUserSync() }!!.point < gems)
    }

    @Test
    fun j26_editedReplyIsKeptAndShown() {
        val chat = chatted("conv-j26")
        chat.chatAdapter.listener!!.onReceiveEdit(chat.reply()!!)
        val edit = chat.dialog<EditConversationDialog>()
        edit.binding.content.setText("You are kind.")
        AppEnv.tap(edit.binding.save)
        AppEnv.waitFor("edited reply") { chat.reply()!!.content == "You are kind." }
        assertEquals("You are kind.", history(1).first().reply)
    }

    @Test
    fun j27_cardButtonAsksForCardThatUnlocksThenOpensPreview() {
        val chat = chatted("conv-j27")
        AppEnv.waitFor("card button") { chat.binding.card.isEnabled }
        AppEnv.tap(chat.binding.card)
        AppEnv.waitFor("card") { chat.chatAdapter.messages.any { it is ChatMessage.CardMsg } }
        val card = chat.chatAdapter.messages.filterIsInstance<ChatMessage.CardMsg>().first()
        // A locked card takes one click to unlock, and the next click on the unlocked card opens
        // PreviewCardActivity.
        if (!card.unlockState.isUnlocked) {
            chat.chatAdapter.listener!!.onCardClick(card)
            AppEnv.waitFor("unlock") { card.unlockState.isUnlocked }
        }
        chat.chatAdapter.listener!!.onCardClick(card)
        AppEnv.follow(chat, PreviewCardActivity::class.java)
    }

    @Test
    fun j28_unlockedSceneKeepsItsOwnHistory() {
        val chat = chatted("conv-j28")
        // Chooses a scene as a user would: open ChangeSceneDialog, click the matching scene in its
        // adapter, confirm, then accept SwitchSceneDialog. It returns once LocalData holds the new
        // scene and the picker is no longer added.
        fun pick(sceneId: Int) {
            AppEnv.tap(chat.binding.sceneItem)
            val scenes = chat.dialog<ChangeSceneDialog>()
            // Bot 1 is expected to list exactly two scenes, ids 11 and 12.
            AppEnv.waitFor("scenes") { scenes.adapter.items.size == 2 }
            SceneClick(scenes.adapter, scenes.adapter.items.map { it as ChatScene }.first { it.id == sceneId }).invoke(scenes.binding.list)
            AppEnv.tap(scenes.binding.btnConfirm)
            AppEnv.tap(chat.dialog<SwitchSceneDialog>().binding.right)
            AppEnv.waitFor("scene $sceneId") { LocalData.getSceneId(1) == sceneId && !scenes.isAdded }
        }
        pick(12)
        // A scene not chatted in before must open with no sent messages in the list.
        AppEnv.waitFor("scene 12 conversation") { chat.chatAdapter.messages.none { it is ChatMessage.SendText } }
        chat.send("A new place")
        AppEnv.waitFor("reply in scene 12") { chat.reply()?.let { it.showEdit && it.id > 0 } == true }
        // History is kept per scene, so scene 12's server history holds only this question.
        assertEquals(listOf("A new place"), history(1).map { it.question })
        pick(11)
        // Back in scene 11, the list must hold the first exchange's question and nothing from
        // scene 12.
        AppEnv.waitFor("scene 11 history") { chat.chatAdapter.messages.filterIsInstance<ChatMessage.SendText>().map { it.content } == listOf("Hello there") }
    }

    @Test
    fun j29_modeIsStoredPerBot() {
        val chat = chatted("conv-j29")
        // The mode button is used only after the bot info reports chat modes.
        AppEnv.waitFor("chat modes") { chat.viewModel.characters.botInfo.hasChatMode }
        AppEnv.tap(chat.binding.model)
        AppEnv.tap(chat.dialog<ConversationModelDialog>().binding.tale)
        AppEnv.tap(chat.dialog<CommonDialogBuilder>().binding.left)
        // The mode is stored in conversationModel under the bot's id as a string key, here 1 for
        // tale.
        assertEquals(1, LocalData.conversationModel["1"])
        assertEquals(chat.getString(R.string.tale), chat.binding.tvModel.text.toString())
    }

    @Test
    fun j30_personaIsSavedForTheBot() {
        val chat = chatted("conv-j30")
        AppEnv.tap(chat.binding.persona)
        val persona = chat.dialog<ChatPersonaDialog>()
        persona.binding.etNickname.setText("Sam")
        persona.binding.etDes.setText("A sailor")
        // other is the persona choice the server later reports as chatGender 0.
        AppEnv.tap(persona.binding.other)
        AppEnv.tap(persona.binding.save)
        AppEnv.waitFor("persona shown") { chat.binding.persona.text.toString() == "A sailor" }
        val bot = runBlocking { ApiProvider.mainApi.getBotDetail(mapOf("bot_id" to 1)).data!! }
        assertEquals(listOf("Sam", "A sailor", "0"), listOf(bot.chatName, bot.chatDec, bot.chatGender.toString()))
        // After settle the dialog is opened again, and other must come back selected from the
        // saved persona.
        AppEnv.settle()
        AppEnv.tap(chat.binding.persona)
        assertTrue(chat.dialog<ChatPersonaDialog>().binding.other.isSelected)
    }

    @Test
    fun j31_resetEmptiesTheSceneHereAndInCache() {
        val chat = chatted("conv-j31")
        AppEnv.tap(chat.binding.reset)
        AppEnv.tap(chat.dialog<CommonDialogBuilder>().binding.right)
        // Reset must empty the screen, the server history for the scene and the local cache for
        // that scene.
        AppEnv.waitFor("empty chat") { chat.chatAdapter.messages.isEmpty() }
        assertTrue(history(1).isEmpty())
        AppEnv.waitFor("empty cache") { runBlocking { RoleCacheStore.loadMessages(1, Int.MAX_VALUE, LocalData.getSceneId(1)) }.isEmpty() }
    }

    @Test
    fun j32_fontSettingsComeBackAndAreKept() {
        val chat = chatted("conv-j32")
        val italic = LocalData.receiveFont.dialogItalic
        AppEnv.tap(chat.binding.dialogueLayout)
        val fonts = AppEnv.follow(chat, ConversationFontActivity::class.java)
        AppEnv.tap(fonts.binding.role)
        AppEnv.tap(fonts.binding.switchDialogue)
        AppEnv.tap(fonts.binding.size5)
        AppEnv.tap(fonts.binding.save)
        assertTrue(fonts.isFinishing)
        // The font screen's result is delivered back to the chat by hand, with RESULT_OK and the
        // intent it was started for.
        shadowOf(chat).receiveResult(shadowOf(chat).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals(!italic, LocalData.receiveFont.dialogItalic)
        assertTrue(LocalData.prefs.getString("receive_font", "")!!.isNotEmpty())
        // size5 is expected to store 21 under font_size.
        assertEquals(21f, LocalData.prefs.getFloat("font_size", 0f))
    }

    @Test
    fun j33_exportIsQueuedPolledUntilReadyDownloadedAndOpened() {
        val chat = chatted("conv-j33")
        AppEnv.tap(chat.binding.hisItem)
        AppEnv.tap(chat.dialog<ChatHistoryDialog>().binding.right)
        val his = AppEnv.follow(chat, ChatHisActivity::class.java)
        AppEnv.waitFor("export row") { AppEnv.texts(his).any { it.contains("Luna") } }
        // The export task id is taken from the first row of the paged history list.
        val task = his.adapter.snapshot().first()!!.id
        // The server readies the export on the wall clock, the app polls on the looper's: the first poll (10 s) comes once it is ready.
        AppEnv.waitFor("server ready") { runBlocking { ApiProvider.mainApi.findDownloadTask(mapOf("task_id" to task)) }.data!!.status == 1 }
        // Advances the main looper by the 10 s poll delay, so the next poll runs and finds the
        // task ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val btn = { (his.binding.list.findViewHolderForAdapterPosition(0) as ChatHistoryAdapter.ChatHistoryViewHolder).binding.btn }
        AppEnv.waitFor("ready row") { btn().isEnabled }
        AppEnv.tap(btn())
        // The button's text turns to the open string once the file is downloaded, and a second tap
        // opens it.
        AppEnv.waitFor("downloaded") { btn().text == his.getString(R.string.open) }
        AppEnv.tap(btn())
        val view = shadowOf(AppContext.app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file is offered through the app's FileProvider authority, the package name plus
        // .fileprovider.
        assertEquals("content://${AppContext.app.packageName}.fileprovider", "${view.data!!.scheme}://${view.data!!.authority}")
    }

    @Test
    fun j34_firstDiscountStartsPurchaseThatEndsUnpaid() {
        val chat = chatted("conv-j34")
        AppEnv.waitFor("offer") { chat.viewModel.characters.product != null }
        AppEnv.tap(chat.binding.edgeDrag)
        AppEnv.tap(chat.dialog<FirstDiscountDialog>().binding.accept)
        // The purchase is expected to end unpaid, which shows as the first_discount_failed toast.
        AppEnv.waitFor("unpaid") { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.first_discount_failed) }
        // An unpaid purchase must leave the offer in place.
        assertTrue(chat.viewModel.characters.product != null)
    }

    @Test
    fun olderMessagesComeFromTheCacheFirstThenTheServer() {
        val chat = chatted("conv-paging")
        AppEnv.settle(2000)
        AppEnv.waitFor("cached") { runBlocking { RoleCacheStore.loadMessages(1, Int.MAX_VALUE, LocalData.getSceneId(1)) }.isNotEmpty() }
        // With the server's chats for the scene deleted, any messages that still come back can
        // only come from the cache.
        runBlocking { ApiProvider.mainApi.deleteAllChats(mapOf("bot_id" to 1, "scenario_id" to LocalData.getSceneId(1))) }
        // loadMoreMessages returns a pair whose second part holds the older messages found.
        val cached = runBlocking { chat.viewModel.loadMoreMessages(Int.MAX_VALUE) }.second
        assertTrue(cached.any { it is ChatMessage.SendText && it.content == "Hello there" })
        runBlocking { RoleCacheStore.clearRoleCache(1) }
        // With the bot's cache cleared and the server history already emptied, no older messages
        // are left.
        assertTrue(runBlocking { chat.viewModel.loadMoreMessages(Int.MAX_VALUE) }.second.isEmpty())
    }
}
