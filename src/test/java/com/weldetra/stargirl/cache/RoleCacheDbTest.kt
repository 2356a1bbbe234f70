/*
 * Checks RoleCacheDb's DAO in two ways. A second insert under the same cacheId replaces the first
 * row, card list included, so the count by cacheId stays 1. A list of BotCard values written into
 * a row also comes back equal.
 */
package com.weldetra.stargirl.cache

import android.app.Application
import app.core.AppContext
import com.weldetra.stargirl.cache.role.RoleCache
import com.weldetra.stargirl.cache.role.RoleCacheDb
import com.weldetra.stargirl.data.BotCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoleCacheDbTest {
    @Test
    fun insertThenReadByCacheIdReplacesSameKey() = runBlocking {
        AppContext._app = RuntimeEnvironment.getApplication()
        val dao = RoleCacheDb.RoleCacheDbHolder.dao
        dao.insert(RoleCache(cacheId = "7:Link:3", id = 3, name = "Ann", cards = listOf(BotCard("u", 11, isUnlock = true))))
        // This row gives no cards, and the read below expects an empty list rather than Ann's
        // card, so the whole row is replaced, not merged.
        dao.insert(RoleCache(cacheId = "7:Link:3", id = 3, name = "Bea"))

        val row = dao.getByCacheId("7:Link:3")!!
        assertEquals("Bea", row.name)
        assertEquals(emptyList<BotCard>(), row.cards)
        assertEquals(1, dao.countByCacheId("7:Link:3"))
        // A cacheId never written counts 0, not an error.
        assertEquals(0, dao.countByCacheId("7:Link:4"))
    }

    @Test
    fun cardListSurvivesTheTextColumn() = runBlocking {
        AppContext._app = RuntimeEnvironment.getApplication()
        val dao = RoleCacheDb.RoleCacheDbHolder.dao
        val cards = listOf(BotCard("u", 11, isUnlock = true, gemsCount = 5))
        dao.insert(RoleCache(cacheId = "k", cards = cards))
        // Equality needs every BotCard field, gemsCount included, to come back unchanged from the
        // database.
        assertEquals(cards, dao.getByCacheId("k")!!.cards)
    }
}
