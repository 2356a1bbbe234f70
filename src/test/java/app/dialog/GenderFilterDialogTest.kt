/*
 * Walks the flow on a real MainActivity. It waits for discover bots, opens the Mine tab, triggers
 * the gender filter row, picks male, saves and confirms, and waits until the current user's filter
 * is 1. It then returns to discover and waits until every listed bot has gender 1.
 */
package app.dialog

import android.view.View
import app.mycard.DiscoverFragment
import app.mycard.FeedbackFragment
import com.weldetra.stargirl.bean.MineData
import app.mycard.DiscoverListFragment
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.ui.activity.MainActivity
import org.junit.Assert.assertTrue
import com.weldetra.stargirl.ui.activity.Screens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J17: the Mine menu's gender filter, saved after confirmation, reloads the lists. */
@RunWith(RobolectricTestRunner::class)
class GenderFilterDialogTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun confirmedFilterIsSavedAndTheListsReload() {
        AppEnv.loginGuest("gender-filter")
        val main = Screens.start(MainActivity::class.java).get()
        val fm = main.supportFragmentManager
        val list = discoverList((fm.findFragmentByTag("f1") as DiscoverFragment))
        // Waits for more than one bot, so the later all-male check meets a list that was loaded
        // before the filter.
        AppEnv.waitFor("bots") { list.adapter.itemCount > 1 }
        AppEnv.tap(main.findViewById<View>(R.id.mine)!!)
        // The menu row of type 1 (its list gets no height in this host's layout): the tap's own listener.
        val mine = fm.findFragmentByTag("f3") as FeedbackFragment
        // Calls the adapter's click listener directly with the row and position 1, instead of
        // tapping a row view.
        mine.adapter.itemClickListener!!(MineData(type = 1, stringId = R.string.mine_gender_filter), 1)
        AppEnv.settle(50)
        val filter = fm.fragments.filterIsInstance<GenderFilterDialog>().single()
        AppEnv.tap(filter.requireView().findViewById<View>(R.id.male)!!)
        AppEnv.tap(filter.requireView().findViewById<View>(R.id.btnSave)!!)
        val confirm = fm.fragments.filterIsInstance<ConfirmGenderDialog>().single()
        AppEnv.tap(confirm.requireView().findViewById<View>(R.id.right)!!)
        AppEnv.waitFor("the saved filter") { UserManager.getCurrentUser()?.genderFilter == 1 }
        AppEnv.tap(main.findViewById<View>(R.id.discover)!!)
        // snapshot holds the loaded items; the non-empty check keeps all() from passing on an
        // empty list.
        AppEnv.waitFor("male bots only") { list.adapter.snapshot().let { it.isNotEmpty() && it.all { bot -> bot!!.gender == 1 } } }
        assertTrue(fm.fragments.none { it is GenderFilterDialog })
    }

    private fun discoverList(discover: DiscoverFragment): DiscoverListFragment {
        AppEnv.waitFor("the first tab's list") { discover.childFragmentManager.findFragmentByTag("f0") != null }
        return discover.childFragmentManager.findFragmentByTag("f0") as DiscoverListFragment
    }
}
