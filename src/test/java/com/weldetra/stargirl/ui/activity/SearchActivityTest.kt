/*
 * Tests search by typed keyword and by tag. For keywords, the test checks the hot words shown on
 * open, that a result opens its bot, and that the search history keeps recent keywords without
 * duplicates. For tags, an intent carrying a `ChatbotTag` must yield only bots with that tag. The
 * `search` helper types a keyword, taps the search icon and waits until the first result's name
 * matches.
 */
package com.weldetra.stargirl.ui.activity

import android.content.Intent
import androidx.core.view.isVisible
import app.core.AppContext
import app.prefs.LocalData
import com.weldetra.stargirl.data.ChatbotTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/** J16: search by keyword and by tag, hot words and the kept history. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun keywordResultsOpenTheBotAndHistoryIsKept() {
        AppEnv.loginGuest("search-keyword")
        // History is emptied first, so the list checked later holds only this test's keywords.
        LocalData.setSearchHistory(emptyList())
        val search = Screens.start(SearchActivity::class.java).get()
        // Hot words fill `resultAdapter` before any search is typed.
        AppEnv.waitFor("hot words") { search.resultAdapter.itemCount > 0 }
        AppEnv.tap(search.binding.imgSearch)
        assertTrue(search.binding.searchLayout.isVisible)
        search("luna", search)
        assertEquals("Luna", search.pagingAdapter.snapshot()[0]!!.name)
        // The adapter's click callback is called directly with the first result at position 0.
        search.pagingAdapter.onItemClick!!(search.pagingAdapter.snapshot()[0]!!, 0)
        val next = shadowOf(search).nextStartedActivity
        assertEquals(ChatbotActivity::class.java.name, next.component?.className)
        // The bot screen receives the result's id as `bot_id`. -1 would mean the extra is missing.
        assertEquals(search.pagingAdapter.snapshot()[0]!!.id, next.getIntExtra("bot_id", -1))

        search("rowan", search)
        search("luna", search)
        // Searching luna, then rowan, then luna again leaves luna first and only once, with the
        // newest keyword at the front.
        assertEquals(listOf("luna", "rowan"), LocalData.searchHistory)
        // Back leaves the results and returns to the history view, which lists both entries.
        search.onBackPressedDispatcher.onBackPressed()
        AppEnv.settle()
        assertEquals(2, search.historyAdapter.itemCount)
        AppEnv.tap(search.binding.deleteAll)
        // `deleteAll` empties the stored history and hides the history layout.
        assertEquals(emptyList<String>(), LocalData.searchHistory)
        assertFalse(search.binding.hisLayout.isVisible)
    }

    @Test
    fun aTagListsTheBotsCarryingIt() {
        AppEnv.loginGuest("search-tag")
        val intent = Intent(AppContext.app, SearchActivity::class.java)
            .putExtra("tag_search", true).putExtra("role_tag", ChatbotTag(4, 4, "Shy"))
        val search = Screens.start(SearchActivity::class.java, intent).get()
        AppEnv.waitFor("tag results") { search.pagingAdapter.itemCount > 0 }
        // Every result must carry a tag with `tagId` 4.
        assertTrue(search.pagingAdapter.snapshot().all { bot -> bot!!.chatBotTags.any { it.tagId == 4 } })
    }

    private fun search(keyword: String, search: SearchActivity) {
        search.binding.input.setText(keyword)
        AppEnv.tap(search.binding.imgSearch)
        AppEnv.waitFor("results for $keyword") {
            // The first result's name is lowercased and compared with the keyword, so callers must
            // pass keywords in lowercase.
            search.pagingAdapter.snapshot().firstOrNull()?.name?.lowercase() == keyword
        }
    }
}
