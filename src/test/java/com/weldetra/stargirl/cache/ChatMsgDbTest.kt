/*
 * Fills the message DAO of ChatMsgDb with five rows and checks which of them getRecentMessages
 * returns for bot 3. It then checks how a re-insert, clearReply and deleteByBotId change that
 * answer.
 */
package com.weldetra.stargirl.cache

import android.app.Application
import app.core.AppContext
import com.weldetra.stargirl.cache.chat.CacheMessage
import com.weldetra.stargirl.cache.chat.ChatMsgDb
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMsgDbTest {
    @Test
    fun recentMessagesComeNewestFirstWithinBotSceneAndBeforeId() = runBlocking {
        AppContext._app = RuntimeEnvironment.getApplication()
        val dao = ChatMsgDb.provider.getDatabase().messageDao()
        dao.insertAll(
            listOf(
                CacheMessage(id = 1, botId = 3, question = "hi"),
                CacheMessage(id = 2, botId = 3, reply = "hello"),
                CacheMessage(id = 3, botId = 3, reply = "other scene", scenarioId = 1),
                CacheMessage(id = 4, botId = 3),
                CacheMessage(id = 5, botId = 4, reply = "other bot"),
            )
        )
        // Row 3 is in another scenario and row 5 belongs to bot 4. Row 4, with neither question
        // nor reply, is left out too. That leaves 2 then 1, newest id first, and with 2 as the
        // second argument only id 1 remains.
        assertEquals(listOf(2, 1), dao.getRecentMessages(3, Int.MAX_VALUE, 0).map { it.id })
        assertEquals(listOf(1), dao.getRecentMessages(3, 2, 0).map { it.id })

        // Inserting a row read back by id, with unlock changed, overwrites the stored row rather
        // than adding a second one.
        dao.insert(dao.getById(2)!!.also { it.unlock = true })
        assertTrue(dao.getById(2)!!.unlock)
        // Once clearReply empties row 2's reply, the row drops out of the recent list just as row
        // 4 does.
        dao.clearReply(2)
        assertEquals(listOf(1), dao.getRecentMessages(3, Int.MAX_VALUE, 0).map { it.id })
        dao.deleteByBotId(3)
        assertEquals(emptyList<CacheMessage>(), dao.getRecentMessages(3, Int.MAX_VALUE, 1))
    }
}
