/*
 * Checks the NSFW toggle on both the discover and home screens. Each test stores a SystemInfo
 * whose adult flag decides whether the toggle is shown, then opens MainActivity. Turning the
 * toggle on must update the account and bring type 1 bots into the list. Turning it off must first
 * show NsfwOffDialog, and only the dialog's left button makes the change. Account state is read
 * back each time with UserManager.refreshUserSync().
 */
package app.mycard

import android.view.View
import app.dialog.NsfwOffDialog
import app.prefs.LocalData
import app.user.UserManager
import com.aboutai.startgirl2025.R
import com.weldetra.stargirl.data.SystemInfo
import com.weldetra.stargirl.ui.activity.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.weldetra.stargirl.ui.activity.Screens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testenv.AppEnv

/** J15: the NSFW toggle updates the account and reloads the lists; turning it off asks first. */
@RunWith(RobolectricTestRunner::class)
class NsfwToggleTest {
    @After
    fun close() = Screens.closeAll()

    @Test
    fun switchingUpdatesTheAccountAndReloadsSwitchingOffAsksFirst() {
        AppEnv.loginGuest("nsfw-toggle")
        // With adult set to false the toggle is shown; vipSeesNoToggle sets it to true and expects
        // the toggle to be gone.
        LocalData.setSystemInfo(SystemInfo(adult = false))
        val main = Screens.start(MainActivity::class.java).get()
        val discover = main.supportFragmentManager.findFragmentByTag("f1") as DiscoverFragment
        val list = discoverList(discover)
        val toggle = discover.binding.toggleNsfw
        AppEnv.waitFor("bots") { list.adapter.itemCount > 0 }
        // Before switching on, no loaded bot may have type 1.
        assertFalse(list.adapter.snapshot().any { it!!.type == 1 })

        AppEnv.tap(toggle)
        AppEnv.waitFor("nsfw bots") { list.adapter.snapshot().any { it!!.type == 1 } }
        assertTrue(toggle.isSelected)
        // Switching on must reach the account, whose nsfwStatus becomes 1.
        assertEquals(1, runBlocking { UserManager.refreshUserSync() }!!.nsfwStatus)

        AppEnv.tap(toggle)
        // The second tap only opens the dialog; single() needs exactly one of them, and the
        // account must still read 1 until the dialog is answered.
        val ask = main.supportFragmentManager.fragments.filterIsInstance<NsfwOffDialog>().single()
        assertEquals(1, runBlocking { UserManager.refreshUserSync() }!!.nsfwStatus)
        // The left button confirms turning it off.
        AppEnv.tap(ask.requireView().findViewById<View>(R.id.left_button)!!)
        // isNotEmpty stops an empty list during the reload from passing the "none of type 1" check
        // too early.
        AppEnv.waitFor("no nsfw bots") { list.adapter.snapshot().let { it.isNotEmpty() && it.none { bot -> bot!!.type == 1 } } }
        assertFalse(toggle.isSelected)
        assertEquals(0, runBlocking { UserManager.refreshUserSync() }!!.nsfwStatus)
    }

    @Test
    fun homeToggleSwitchesTheCardsAndOffIsConfirmed() {
        AppEnv.loginGuest("nsfw-home")
        LocalData.setSystemInfo(SystemInfo(adult = false))
        val main = Screens.start(MainActivity::class.java).get()
        AppEnv.tap(main.findViewById<View>(R.id.home)!!)
        val home = main.supportFragmentManager.findFragmentByTag("f0") as HomeFragment
        AppEnv.waitFor("cards") { home.adapter.itemCount > 0 }
        AppEnv.tap(home.binding.toggleNsfw)
        AppEnv.waitFor("nsfw cards") { home.adapter.snapshot().any { it!!.type == 1 } }
        AppEnv.tap(home.binding.toggleNsfw)
        // Turns the toggle off through the same confirm dialog, its left button.
        AppEnv.tap(main.supportFragmentManager.fragments.filterIsInstance<NsfwOffDialog>().single().requireView().findViewById<View>(R.id.left_button)!!)
        AppEnv.waitFor("no nsfw cards") { home.adapter.snapshot().let { it.isNotEmpty() && it.none { bot -> bot!!.type == 1 } } }
        assertEquals(0, runBlocking { UserManager.refreshUserSync() }!!.nsfwStatus)
    }

    @Test
    fun vipSeesNoToggle() {
        AppEnv.loginGuest("nsfw-vip")
        LocalData.setSystemInfo(SystemInfo(adult = true))
        val main = Screens.start(MainActivity::class.java).get()
        val discover = main.supportFragmentManager.findFragmentByTag("f1") as DiscoverFragment
        // With adult set to true, the toggle is GONE as soon as the fragment exists, with no
        // waiting.
        assertEquals(View.GONE, discover.binding.toggleNsfw.visibility)
    }

    /**
     * Waits for the pager's first child fragment before casting, the same way DiscoverFragmentTest
     * does.
     */
    private fun discoverList(discover: DiscoverFragment): DiscoverListFragment {
        AppEnv.waitFor("the first tab's list") { discover.childFragmentManager.findFragmentByTag("f0") != null }
        return discover.childFragmentManager.findFragmentByTag("f0") as DiscoverListFragment
    }
}
