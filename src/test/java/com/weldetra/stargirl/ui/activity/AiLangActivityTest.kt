/*
 * Drives AiLangActivity through AppEnv. A tap on an index letter shows it in the tip text, a tap
 * on a language row selects it, and save finishes the screen and stores the choice. The second
 * test saves French from MainActivity's discover tab, then follows it to the discover label and
 * the conversation's language label. It also checks the lang sent with a chat query and the
 * automatic translation of a reply, and puts back the settings it changed in a finally block.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.ChatMessage
import app.core.AppContext
import app.mycard.DiscoverFragment
import app.net.ApiProvider
import app.prefs.LocalData
import com.weldetra.stargirl.data.SystemInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stub.server.StubServer
import testenv.AppEnv

/** J19: the AI reply language picker (a tall screen fits its stacked layout). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class AiLangActivityTest {
    /**
     * Runs after each test, so screens opened through Screens in one test don't carry into the
     * next.
     */
    @After
    fun close() = Screens.closeAll()

    private fun row(rv: RecyclerView, text: String): View {
        var v: View? = null
        // Rows are bound as the list lays out, so the search repeats until an attached child holds
        // a view with that text. Only children currently attached are searched, so the row must be
        // in view.
        AppEnv.waitFor("row $text") { v = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { AppEnv.viewWithText(it, text) != null }; v != null }
        return v!!
    }

    @Test
    fun letterIndexAndChoiceStored() {
        AppEnv.loginGuest("j19-lang")
        val a = AppEnv.start(AiLangActivity::class.java)
        AppEnv.tap(row(a.binding.letterRecyclerView, "F"))
        AppEnv.settle()
        assertEquals("F", a.binding.tipText.text.toString())
        AppEnv.tap(row(a.binding.recyclerView, "French"))
        assertEquals("French", a.binding.langNameText.text.toString())
        AppEnv.tap(a.binding.saveButton)
        assertTrue(a.isFinishing)
        assertEquals("fr", LocalData.language.code)
        // The saved JSON is expected to hold the code in quotes, which is checked as a substring.
        assertTrue(LocalData.prefs.getString("ai_lang", "")!!.contains("\"fr\""))
    }

    @Test
    fun choiceShowsOnDiscoverAndInTheDrawerAndGoesOnChatAndTranslate() {
        AppEnv.loginGuest("j19-use")
        val kept = LocalData.language to LocalData.systemInfo
        LocalData.setSystemInfo(SystemInfo(autoTrans = 1))
        try {
            val main = Screens.start(MainActivity::class.java)
            val discover = main.get().supportFragmentManager.findFragmentByTag("f1") as DiscoverFragment
            AppEnv.tap(discover.binding.langFrame)
            val lang = AppEnv.follow(main.get(), AiLangActivity::class.java)
            AppEnv.tap(row(lang.binding.letterRecyclerView, "F"))
            AppEnv.tap(row(lang.binding.recyclerView, "French"))
            AppEnv.tap(lang.binding.saveButton)
            // The discover label is read after MainActivity is paused and resumed, the point at
            // which it is expected to show FR.
            main.pause().resume()
            assertEquals("FR", discover.binding.langText.text.toString())

            LocalData.setSceneId(1, 0)
            val chat = Screens.start(ConversationActivity::class.java, Intent(AppContext.app, ConversationActivity::class.java).putExtra("bot_id", 1)).get()
            assertEquals("French", chat.binding.tvLang.text.toString())
            AppEnv.tap(chat.binding.autoTrans)
            chat.binding.etInput.setText("Hello there")
            AppEnv.tap(chat.binding.send)
            var reply: ChatMessage.ReceivedText? = null
            AppEnv.waitFor("translated reply") {
                reply = chat.chatAdapter.messages.filterIsInstance<ChatMessage.ReceivedText>().firstOrNull { it.translation.text.isNotEmpty() }
                reply != null
            }
            assertEquals("French", StubServer.lastChatQuery["lang"])
            // The expected text comes from translateText with lang fr for the reply's content, so
            // the check doesn't rest on any fixed translation.
            val french = runBlocking { ApiProvider.mainApi.translateText(mapOf("content" to reply!!.content, "lang" to "fr")).data!!["text"] }
            assertEquals(french, reply!!.translation.text)
            assertNotEquals(reply!!.content, reply!!.translation.text)
        } finally {
            LocalData.language = kept.first
            LocalData.setSystemInfo(kept.second)
            LocalData.autoAiTrans = false
        }
    }
}
