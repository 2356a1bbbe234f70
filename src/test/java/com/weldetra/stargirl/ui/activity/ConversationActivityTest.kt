package com.weldetra.stargirl.ui.activity

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import app.chat.ChatMessage
import app.core.AppContext
import com.aboutai.startgirl2025.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import testenv.AppEnv

/** J24-J34: the conversation with a bot, from its screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ConversationActivityTest {
    /** A device binds Room's invalidation service from the manifest; Robolectric needs it named. */
    @OptIn(ExperimentalRoomApi::class)
    private fun bindRoomService() {
        val service = Robolectric.buildService(MultiInstanceInvalidationService::class.java).create().get()
        shadowOf(AppContext.app as Application).setComponentNameAndServiceForBindService(
            ComponentName(AppContext.app, MultiInstanceInvalidationService::class.java), service.onBind(Intent()))
    }

    private fun open(botId: Int) = AppEnv.start(ConversationActivity::class.java,
        Intent(AppContext.app, ConversationActivity::class.java).putExtra("bot_id", botId)).also { a ->
        AppEnv.waitFor("bot info") { a.binding.name.text.isNotEmpty() }
        AppEnv.settle()
    }

    /** A tap as a user makes it: the clock has moved on since the last one (the buttons debounce). */
    private fun ConversationActivity.tap(id: Int) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        AppEnv.click(this, id)
    }

    private fun ConversationActivity.send(text: String) {
        binding.etInput.setText(text)
        tap(R.id.send)
    }

    private fun ConversationActivity.reply() =
        chatAdapter.messages.filterIsInstance<ChatMessage.ReceivedText>().firstOrNull()

    @Test
    fun j24_sendStreamsReplyStoresItAndReopenShowsIt() {
        AppEnv.loginGuest("conv-j24")
        bindRoomService()
        val chat = open(1)
        chat.send("Tell me about the lighthouse")
        AppEnv.waitFor("streamed reply") { chat.reply()?.let { it.showEdit && it.id > 0 } == true }
        val reply = chat.reply()!!
        assertTrue(reply.content.isNotBlank())
        assertTrue(chat.chatAdapter.messages.any { it is ChatMessage.SendText && it.content == "Tell me about the lighthouse" })
        AppEnv.settle()
        chat.finish()
        val again = open(1)
        AppEnv.waitFor("history") { again.reply()?.content == reply.content }
    }
}
