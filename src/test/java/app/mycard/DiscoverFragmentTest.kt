/*
 * Drives the discover screen under Robolectric. One test logs in a guest, starts MainActivity and
 * finds the discover fragment by tag. It waits for the category tabs and the first tab's list,
 * then taps the first row and checks which activity starts and which bot id it receives. The other
 * test calls the list's paging source directly to check how page keys advance. discoverList waits
 * for the child fragment before casting it, because the tab's list fragment exists only some time
 * after the discover fragment.
 */
package app.mycard

import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.DiscoverListViewModel
import com.weldetra.stargirl.ui.activity.ChatbotActivity
import com.weldetra.stargirl.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.weldetra.stargirl.ui.activity.Screens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import testenv.AppEnv
import java.time.Duration

/** J14: discover's category tabs from bot/role_class, each a paged bot list whose rows open the bot. */
@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest {
    /**
     * Runs after every test so activities started here don't carry into the next test.
     */
    @After
    fun close() = Screens.closeAll()

    @Test
    fun categoryTabsListBotsAndARowOpensItsDetail() {
        AppEnv.loginGuest("discover-tabs")
        val main = Screens.start(MainActivity::class.java).get()
        val discover = main.supportFragmentManager.findFragmentByTag("f1") as DiscoverFragment
        // Polls until exactly five tabs exist; a different count keeps the wait going.
        AppEnv.waitFor("category tabs") { discover.binding.tabIndicator.tabCount == 5 }
        val list = discoverList(discover)
        val rows = list.binding.recyclerView
        // Both conditions are needed: the adapter can hold items before the RecyclerView has laid
        // out a view holder, and findViewHolderForAdapterPosition returns null until then.
        AppEnv.waitFor("bots") { list.adapter.itemCount > 0 && rows.findViewHolderForAdapterPosition(0) != null }
        // Moves the clock forward before the tap, as MineAdapterTest does, so that a click guarded
        // against the clock is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity returns the intent recorded by the click and removes it from the
        // queue.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ChatbotActivity::class.java.name, next.component?.className)
        // The first loaded bot's id must reach the detail screen; the -1 default makes a missing
        // extra fail the check.
        assertEquals(list.adapter.snapshot()[0]!!.id, next.getIntExtra("bot_id", -1))
    }

    @Test
    fun aFullPageLeadsToTheNextAShortOneEnds() = runBlocking {
        AppEnv.loginGuest("discover-pages")
        // The paging source is created straight from the view model, so no screen is involved in
        // this test.
        val source = DiscoverListViewModel(1).SquarePagingSource()
        // Refresh with key 1 and load size 1: the server fills the single slot, so the page counts
        // as full and nextKey becomes key + 1, which is 2.
        val full = source.load(PagingSource.LoadParams.Refresh(1, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(1, full.data.size)
        assertEquals(2, full.nextKey)
        // Append with key 1 and load size 20: fewer than 20 bots come back, so the page is short
        // and nextKey is null, which ends paging.
        val short = source.load(PagingSource.LoadParams.Append(1, 20, false)) as PagingSource.LoadResult.Page
        assertTrue(short.data.size in 1 until 20)
        assertNull(short.nextKey)
    }

    private fun discoverList(discover: DiscoverFragment): DiscoverListFragment {
        // The cast below would fail on null, so the helper first waits for the pager to create the
        // first tab's fragment.
        AppEnv.waitFor("the first tab's list") { discover.childFragmentManager.findFragmentByTag("f0") != null }
        return discover.childFragmentManager.findFragmentByTag("f0") as DiscoverListFragment
    }
}
