/*
 * Drives one journey under Robolectric: a guest opens bot 4's detail screen, waits for its creator
 * to load, taps the creator and follows to the creator's page. There the bot list and its texts
 * are checked. A tap on the first row must start the detail screen for bot 4 again, and the tag
 * callback must start the search screen in tag mode. Screens opened through Screens are closed
 * after each test.
 */
package com.weldetra.stargirl.ui.activity

import android.view.View
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.core.AppContext
import app.ui.adapter.ChatbotListAdapter
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.ChatbotTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testenv.AppEnv

/** J18: the creator's page from the bot detail, its bots and tags. */
@RunWith(RobolectricTestRunner::class)
class CreatorActivityTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun botDetailOpensTheCreatorsPageWhoseBotsAndTagsLeadOn() {
        AppEnv.loginGuest("creator-page")
        val detail = Screens.start(ChatbotActivity::class.java, Intent(AppContext.app, ChatbotActivity::class.java).putExtra("bot_id", 4)).get()
        // The creator view is only tapped once the detail screen holds a non-zero creator id.
        AppEnv.waitFor("the bot's creator") { detail.creatorId != 0 }
        AppEnv.tap(detail.findViewById<View>(R.id.creator)!!)
        val creator = Screens.follow(detail, CreatorActivity::class.java)
        val rows = creator.findViewById<RecyclerView>(R.id.rv)!!
        AppEnv.waitFor("the creator's bots") { rows.findViewHolderForAdapterPosition(0) != null }
        assertTrue(AppEnv.texts(creator).containsAll(listOf("Demo", "Hana")))
        // The value pagingViewModel() returns is used as the paging adapter: snapshot() gives the
        // loaded items, so [4] means the page lists bot 4 alone.
        val adapter = creator.pagingViewModel()
        assertEquals(listOf(4), adapter.snapshot().map { it!!.id })

        AppEnv.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val bot = shadowOf(creator).nextStartedActivity
        assertEquals(ChatbotActivity::class.java.name, bot.component?.className)
        assertEquals(4, bot.getIntExtra("bot_id", -1))
        // The tag callback is invoked directly instead of tapping a tag view, and the next started
        // activity must be the tag search.
        adapter.onTagClick!!(ChatbotTag(6, 6, "Witty"))
        val search = shadowOf(creator).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, search.component?.className)
        assertTrue(search.getBooleanExtra("tag_search", false))
    }
}
