/*
 * Writes one CreateJalroRex draft, with tags, a card and a scenario, through CreateBotDatabase's
 * DAO. It reads the draft back by cacheId 5 and expects an equal value, then deletes it and
 * expects null.
 */
package com.weldetra.stargirl.database

import android.app.Application
import app.core.AppContext
import com.weldetra.stargirl.database.create.CreateBotDatabase
import com.weldetra.stargirl.database.create.CreateCardInfo
import com.weldetra.stargirl.database.create.CreateJalroRex
import com.weldetra.stargirl.database.create.CreateScen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateBotDatabaseTest {
    @Test
    fun draftWrittenThenReadBackAndDeleted() = runBlocking {
        AppContext._app = RuntimeEnvironment.getApplication()
        val dao = CreateBotDatabase.CreateBotDatabaseProvider.provideDao()
        val draft = CreateJalroRex(
            cacheId = 5, nickName = "Ann", searchTags = listOf("a", "b"),
            cardList = listOf(CreateCardInfo(url = "http://x", width = 2, height = 3)),
            scenarioList = listOf(CreateScen(scenarioID = 1, firstMsg = "hi")),
        )
        dao.insert(draft)

        // Passing requires the value read by cacheId 5 to equal the draft, its nested lists of
        // tags, cards and scenarios included.
        assertEquals(draft, dao.getJalroRex(5))
        dao.deleteJalroRex(5)
        // After deleteJalroRex the lookup gives null, not an empty draft.
        assertNull(dao.getJalroRex(5))
    }
}
