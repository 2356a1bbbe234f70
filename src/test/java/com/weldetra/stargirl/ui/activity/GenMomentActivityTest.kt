/*
 * Exercises the chat-moment flow against the app's network layer under Robolectric. say() sends
 * messages through the chat stream, so the bot's history exists before the conversation screen
 * opens. The main test then goes from the conversation to the picker, the generator, save and
 * report, and waitTicking idles the main looper so the screens' delay-based polls run. Other tests
 * check the four-message minimum in the drawer and in the custom picker. The last one runs the
 * poll coroutine alone on a task whose images were deleted, and checks that it gives up after its
 * tries without emitting.
 */
package com.weldetra.stargirl.ui.activity

import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.chat.ChatMessage
import app.net.ApiProvider
import app.user.ChatResult
import app.user.ChatStreamClient
import app.viewmodel.ChatMomentViewModel
import app.viewmodel.CheckMomentTaskCoroutine
import app.viewmodel.SearchSharedState
import com.aboutai.startgirl2025.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testenv.AppEnv
import java.time.Duration

/** J35: a moment made from the chat, polled until its images come, then saved and reported. */
@RunWith(RobolectricTestRunner::class)
class GenMomentActivityTest {
    /** Waits as [AppEnv.waitFor] does, letting the main clock run too (the screens wait with delay()). */
    private fun waitTicking(what: String, cond: () -> Boolean) =
        AppEnv.waitFor(what, 20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); cond() }

    /** Says [text] to [bot] through the app's chat stream and waits for the reply. */
    private fun say(bot: Int, text: String) {
        // end keeps only a terminal result, because the callback ignores every other stream
        // result.
        var end: ChatResult? = null
        ChatStreamClient().connect(0, bot, text, 0, false) { if (it is ChatResult.Done || it is ChatResult.Error) end = it }
        AppEnv.waitFor("reply to $text") { end != null }
        // An Error also ends the wait, but it fails here, so no conversation is opened without a
        // reply.
        assertEquals(ChatResult.Done, end)
    }

    private fun conversation(bot: Int): ConversationActivity {
        val chat = AppEnv.start(ConversationActivity::class.java, Intent().putExtra("bot_id", bot))
        // Both the enabled more button and at least one sent text in the adapter are required, so
        // the history from say() has loaded before the drawer is used.
        AppEnv.waitFor("conversation") { chat.binding.more.isEnabled && chat.chatAdapter.messages.any { it is ChatMessage.SendText } }
        return chat
    }

    @Test
    fun momentFromDrawerIsGeneratedSavedAndReported() {
        AppEnv.loginGuest("moment-main")
        say(1, "Hello Luna"); say(1, "Do you like the stars?")
        val chat = conversation(1)
        AppEnv.tap(chat.binding.momentItem)
        val pick = AppEnv.follow(chat, ChatMomentActivity::class.java)
        // The picker's shared recent items hold the two sent texts in order, and by the count of 4
        // below, two items that are not SendText.
        assertEquals(listOf("Hello Luna", "Do you like the stars?"), SearchSharedState.recentItems.filterIsInstance<ChatMessage.SendText>().map { it.content })
        assertEquals(4, SearchSharedState.recentItems.size)

        AppEnv.tap(pick.binding.btnGenerate)
        val gen = AppEnv.follow(pick, GenMomentActivity::class.java)
        // Two images and a visible button card mean the poll has ended with a result. Each check
        // idles the main looper by 250 ms, within a 20 s limit.
        waitTicking("moment images") { gen.adapter.items.size == 2 && gen.binding.groupBtnCard.visibility == View.VISIBLE }

        AppEnv.tap(gen.binding.btnSave)
        waitTicking("saved") { ShadowToast.getTextOfLatestToast() == gen.getString(R.string.download_successful) }
        AppEnv.tap(gen.binding.report)
        // The report screen opened from the moment must carry reportId 1.
        assertEquals(1, AppEnv.follow(gen, ReportActivity::class.java).reportId)
    }

    @Test
    fun fewerThanFourMessagesAreRefused() {
        AppEnv.loginGuest("moment-few")
        // A single exchange with bot 2 leaves the chat below four messages.
        say(2, "Hi Kai")
        val chat = conversation(2)
        AppEnv.tap(chat.binding.momentItem)
        // The drawer item shows the min-four toast and starts no activity.
        assertEquals(chat.getString(R.string.chat_min_four), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(chat).nextStartedActivity)
    }

    @Test
    fun customPickNeedsExactlyFour() {
        AppEnv.loginGuest("moment-custom")
        say(3, "One"); say(3, "Two")
        // The shared recent items are cleared so nothing left there earlier reaches the custom
        // screen.
        SearchSharedState.recentItems.clear()
        val custom = AppEnv.start(CustomMomentActivity::class.java, Intent().putExtra("bot_id", 3))
        val list = custom.binding.list
        // The list is measured and laid out by hand on each check so its children exist, and at
        // least four are needed for the taps below.
        AppEnv.waitFor("messages to pick") { list.measure(0, 0); list.layout(0, 0, 1080, 4000); list.childCount >= 4 }
        // With three rows picked, saving is refused with the min-four toast and no screen starts.
        for (i in 0 until 3) AppEnv.tap(list.getChildAt(i))
        AppEnv.tap(custom.binding.btnSave)
        assertEquals(custom.getString(R.string.chat_min_four), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(custom).nextStartedActivity)
        // The fourth picked row enables save, and save then opens ChatMomentActivity.
        AppEnv.tap(list.getChildAt(3))
        assertTrue(custom.binding.btnSave.isEnabled)
        AppEnv.tap(custom.binding.btnSave)
        assertEquals(ChatMomentActivity::class.java.name, shadowOf(custom).nextStartedActivity.component?.className)
    }

    @Test
    fun pollEndsAfterItsLastTry() {
        AppEnv.loginGuest("moment-poll")
        val api = ApiProvider.mainApi
        // Creates a moment task through the API for role 1, with one chat line, style 0 and two
        // images, and keeps its task id.
        val task = runBlocking { api.postMomentImage(mapOf("role_id" to 1, "chat_content" to listOf(mapOf("content" to "hi", "id" to 1, "qa_type" to 1)), "style" to 0, "num" to 2)) }.data!!.taskId
        // The images come and are deleted again: the task stays without images for good.
        AppEnv.waitFor("images") { !runBlocking { api.getMomentImages(mapOf("task_id" to task)) }.data.isNullOrEmpty() }
        runBlocking { api.getMomentImages(mapOf("task_id" to task)) }.data!!.forEach { runBlocking { api.deleteMomentCard(mapOf("card_id" to it.imgId)) } }

        val vm = ChatMomentViewModel()
        val emitted = mutableListOf<Any>()
        // The collector is started before the poll so that any emission would be recorded.
        MainScope().launch { vm.momentFlow.collect { emitted.add(it) } }
        val start = SystemClock.uptimeMillis()
        var polled = false
        // polled only turns true once run() has returned.
        MainScope().launch { CheckMomentTaskCoroutine(task, 1, vm).run(); polled = true }
        // Each check idles the main looper by one second, so the poll's 5 s waits pass in a few
        // checks.
        AppEnv.waitFor("the poll to end", 20_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); polled }
        // At least 15 × 5000 = 75 000 ms of uptime must have passed, which means the poll ran
        // through all its tries.
        assertTrue("15 tries 5 s apart", SystemClock.uptimeMillis() - start >= 15 * 5000L)
        // The poll emitted nothing, because the task never had images when it was polled.
        assertTrue(emitted.isEmpty())
    }
}
